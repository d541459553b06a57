package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * The client's identity towards a host: the unique id it pairs and connects under, kept in the
 * app's files; or, built from a host id, the target of a terminal connection.
 */
public final class ClientInfo {
    private static final String UNIQUE_ID_FILE = "uniqueid";

    public final String uniqueId;
    public final int channel;

    public ClientInfo(Context context) {
        this.uniqueId = loadOrCreateUniqueId(context);
        this.channel = 0;
    }

    public ClientInfo(String uniqueId, int channel) {
        this.uniqueId = uniqueId;
        this.channel = channel;
    }

    private static String loadOrCreateUniqueId(Context context) {
        try (FileInputStream in = context.openFileInput(UNIQUE_ID_FILE)) {
            byte[] buffer = new byte[16];
            int length = in.read(buffer);
            // Only a full 16-byte read is accepted; a missing, short or unreadable file falls
            // through to making a new id.
            if (length == 16) {
                return new String(buffer, StandardCharsets.US_ASCII);
            }
        } catch (IOException ignored) {
        }
        // %016x pads to 16 hex digits, even for a negative long, so the id reads back at the
        // length checked above. A failed write still returns the id, and the next start makes
        // another.
        String id = String.format(Locale.ROOT, "%016x", new SecureRandom().nextLong());
        try (FileOutputStream out = context.openFileOutput(UNIQUE_ID_FILE, Context.MODE_PRIVATE)) {
            out.write(id.getBytes(StandardCharsets.US_ASCII));
        } catch (IOException ignored) {
        }
        return id;
    }
}
