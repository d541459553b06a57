package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Connection settings of one HTTP client to the host: connect and read timeouts. */
public final class Transport {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    public Transport(int connectTimeoutMs, int readTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    /** Opens a connection to url with these timeouts; a short connect uses shortConnectMs instead. */
    public HttpURLConnection open(URL url, int shortConnectMs) throws IOException {
        // This does not connect yet. The cast requires an http or https URL.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // shortConnectMs can only shorten the connect timeout; 0 or less keeps connectTimeoutMs.
        // E.g. with 5000, a short connect of 1000 gives 1000 and one of 8000 gives 5000.
        conn.setConnectTimeout(shortConnectMs > 0 ? Math.min(shortConnectMs, connectTimeoutMs) : connectTimeoutMs);
        conn.setReadTimeout(readTimeoutMs);
        return conn;
    }
}
