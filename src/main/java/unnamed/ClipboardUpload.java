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
            String id = new JSONObject(new String(post(client, "blob", contentType, data), "UTF-8")).getString("id");
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return new UploadResult(id, data.length, hex.toString());
        } catch (IOException e) {
            throw new IllegalStateException("Clipboard upload failed: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs data to the host's clipboard endpoint (api/v1/clipboard/ENDPOINT), with its MIME when given; answers the reply's body. */
    static byte[] post(NvHttpClient client, String endpoint, String mime, byte[] data) throws IOException {
        URL url = new URL(client.openConnection(true).baseUrl + "api/v1/clipboard/" + endpoint + "?uniqueid=" + URLEncoder.encode(client.uniqueId, "UTF-8"));
        HttpURLConnection conn = client.longConnectTransport.open(url, 0);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (mime != null) {
                conn.setRequestProperty("X-Clipboard-Mime", mime);
            }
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
            return body.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
