package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class MiscUtils {
    private MiscUtils() {
    }

    public static String valueKey(String scope, String key) {
        // valueKey("a", "b") gives "a.b.value". typeKey and flagKey differ only in the suffix.
        return scope + "." + key + ".value";
    }

    public static String typeKey(String scope, String key) {
        return scope + "." + key + ".type";
    }

    public static String flagKey(String scope, String key) {
        return scope + "." + key + ".enabled";
    }

    /** Reads until length bytes are read or the stream ends; returns the count read. */
    public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            // read may return fewer bytes than asked, so this loops. A total below length means
            // the stream ended early.
            int n = in.read(buffer, offset + total, length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
