package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** The stream's clipboard channel to the host: what ClipboardSync writes is sent on each flush as one POST (api/v1/clipboard/message). */
public final class ClipboardChannel extends ByteArrayOutputStream {
    public final ClientProvider provider;

    public ClipboardChannel(ClientProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized void flush() throws IOException {
        NvHttpClient client = (NvHttpClient) provider.get();
        if (client == null || size() == 0) {
            return;
        }
        URL url = new URL(client.openConnection(true).baseUrl + "api/v1/clipboard/message?uniqueid=" + URLEncoder.encode(client.uniqueId, "UTF-8"));
        HttpURLConnection conn = client.longConnectTransport.open(url, 0);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                writeTo(out);
            }
            reset();
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new HostHttpException(code, conn.getResponseMessage());
            }
        } finally {
            conn.disconnect();
        }
    }
}
