package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONObject;

/** Uploads one clipboard blob to the host (POST api/v1/clipboard/blob, MIME in X-Clipboard-Mime); the host answers with the blob's id. */
public final class ClipboardUpload implements Function0 {
    public final NvHttpClient client;
    public final String contentType;
    public final byte[] data;
    public final int kind;

    public ClipboardUpload(NvHttpClient client, String contentType, byte[] data, int kind) {
        this.client = client;
        this.contentType = contentType;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            HttpConnection base = client.openConnection(true);
            URL url = new URL(base.baseUrl + "api/v1/clipboard/blob?uniqueid=" + URLEncoder.encode(client.uniqueId, "UTF-8"));
            HttpURLConnection conn = client.longConnectTransport.open(url, 0);
            try {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setRequestProperty("X-Clipboard-Mime", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
                int code = conn.getResponseCode();
                if (code / 100 != 2) {
                    throw new HostHttpException(code, conn.getResponseMessage());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                String id = new JSONObject(body.toString("UTF-8")).getString("id");
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                    hex.append(String.format("%02x", b & 0xFF));
                }
                return new UploadResult(id, data.length, hex.toString());
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Clipboard upload failed: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
