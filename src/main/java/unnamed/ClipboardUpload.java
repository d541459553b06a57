package unnamed;

import java.io.IOException;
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
            // The reply must be JSON holding a string id; otherwise invoke throws
            // IllegalStateException.
            byte[] reply = client.post(client.longConnectTransport, client.openConnection(true), "api/v1/clipboard/blob", null, "application/octet-stream", contentType, data);
            String id = new JSONObject(new String(reply, "UTF-8")).getString("id");
            // Size and the hex SHA-256 are of the bytes sent, for the reference message built by
            // ClipboardSync.encodeRef.
            return new UploadResult(id, data.length, AnimationUtil.toHex(MessageDigest.getInstance("SHA-256").digest(data)));
        } catch (IOException e) {
            throw new IllegalStateException("Clipboard upload failed: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
