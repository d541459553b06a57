package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The clipboard channel to the host: typed messages (type byte, 16-bit length, payload); large blobs go by HTTP and only a reference is sent. */
public final class ClipboardSync {
    public static final byte TYPE_REF = 3;
    private final OutputStream out;

    public ClipboardSync(OutputStream out) {
        this.out = out;
    }

    public void send(byte type, byte[] payload) throws IOException {
        // The length field is two bytes, so 65535 is the largest payload; larger data goes by HTTP
        // with a TYPE_REF message.
        if (payload.length > 0xFFFF) {
            throw new IOException("Clipboard message too large: " + payload.length);
        }
        // Locking out keeps the header and payload of one message together when several threads
        // send.
        synchronized (out) {
            out.write(type);
            // Big-endian length: a 300-byte payload writes 0x01 then 0x2C.
            out.write(payload.length >>> 8);
            out.write(payload.length & 0xFF);
            out.write(payload);
            out.flush();
        }
    }

    /** The reference message to an uploaded blob: {"id":…,"sha256":…,"size":…} in UTF-8. */
    public static byte[] encodeRef(String blobId, String digest, long size) {
        try {
            return new JSONObject().put("id", blobId).put("sha256", digest).put("size", size).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
