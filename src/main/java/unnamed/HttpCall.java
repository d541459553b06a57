package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** One execution of an HttpRequest with an HttpClient's settings; the call timeout cuts the connection. */
public final class HttpCall {
    /**
     * One daemon timer thread serves every call and never keeps the JVM alive.
     */
    private static final Timer TIMEOUTS = new Timer("HttpCall timeouts", true);
    public final HttpClient client;
    public final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        try {
            return attempt();
        } catch (IOException e) {
            // InterruptedIOException, which includes socket timeouts, is not retried. Other
            // failures get one more attempt, and its failure propagates.
            if (!client.retryOnConnectionFailure || e instanceof InterruptedIOException) {
                throw e;
            }
            return attempt();
        }
    }

    private HttpResponse attempt() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url.toString()).openConnection();
        connection.setRequestMethod(request.method);
        connection.setConnectTimeout(client.connectTimeoutMillis);
        connection.setReadTimeout(client.readTimeoutMillis);
        connection.setInstanceFollowRedirects(client.followRedirects);
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        TimerTask timeout = null;
        if (client.callTimeoutMillis > 0) {
            timeout = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread and aborts the connection, ending the call even
                    // mid-read.
                    connection.disconnect();
                }
            };
            TIMEOUTS.schedule(timeout, client.callTimeoutMillis);
        }
        try {
            int code = connection.getResponseCode();
            // Statuses 400 and up carry their body on the error stream, which may be null.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String contentType = connection.getContentType();
            HttpMediaType mediaType = null;
            if (contentType != null) {
                // An unparsable Content-Type leaves the type null rather than failing the call.
                try {
                    mediaType = AnimationUtil.parseMediaType(contentType);
                } catch (IllegalArgumentException ignored) {
                }
            }
            // Copied to locals because mediaType and timeout are reassigned, and the anonymous
            // body needs effectively final values.
            HttpMediaType type = mediaType;
            long length = connection.getContentLengthLong();
            // A null stream becomes an empty one, so byteStream never returns null.
            InputStream body = stream != null ? stream : InputStream.nullInputStream();
            TimerTask task = timeout;
            return new HttpResponse(code, connection.getResponseMessage(), new HttpResponseBody() {
                @Override
                public HttpMediaType contentType() {
                    return type;
                }

                @Override
                public long contentLength() {
                    return length;
                }

                @Override
                public InputStream byteStream() {
                    return body;
                }

                // Closing the body cancels the timeout and releases the connection. An unclosed
                // body leaves the timer armed.
                @Override
                public void close() {
                    super.close();
                    if (task != null) {
                        task.cancel();
                    }
                    connection.disconnect();
                }
            });
        } catch (IOException | RuntimeException e) {
            if (timeout != null) {
                timeout.cancel();
            }
            connection.disconnect();
            throw e;
        }
    }
}
