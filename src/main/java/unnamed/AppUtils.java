/*
 * Static helpers: an autofill wrapper for a view on Android O and later, and two length-tagged
 * big-endian encodings of a long. It also maps a count of 0..5 to 1..6, and loads a pinned EC
 * public key. That key is used only when its SHA-256 fingerprint matches an embedded hex string,
 * and it is then wrapped in a PinnedKeyStore.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import j$.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public abstract class AppUtils {
    public static AutofillIdWrapper createAutofillWrapper(View view) {
        // Autofill ids do not exist below API 26, so callers get null there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null;
        return new AutofillIdWrapper(AutofillHelper.getAutofillId(view));
    }

    /**
     * Writes a length byte then the value big-endian in the fewest bytes; 0x1234 gives 02 12 34.
     * Negative values take 8 bytes because the shift is unsigned.
     */
    public static byte[] encodeLongVariable(long val) {
        long valCopy = val;
        int encodedLength = 1;
        while ((valCopy >>>= 8) != 0) encodedLength++;

        byte[] encoded = new byte[encodedLength + 1];
        encoded[0] = (byte)encodedLength;
        for (int i = 1; i <= encodedLength; i++) {
            encoded[i] = (byte)(val >> ((encodedLength - i) * 8));
        }
        return encoded;
    }

    public static PinnedKeyStore loadPinnedKey() {
        byte[] ASYNC_KEY = Base64.getDecoder().decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE6i8I++m7k1BFEbndUElEQULho6rQ+ZmGKCQw4SyfyuKT2uj3taZs3shU8aFtgnWPq9IicM3sSAgxaoq82hOu+Q==");
        String ASYNC_KEY_SHA256 = "d80d9ebb89ac6cf3840df3d5f73450f002a583652d1c49511d3f82f5a261cd0b";
        byte[] key = ASYNC_KEY;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The digest covers the same bytes that are later parsed as the key, so a changed key
            // string fails this check and the method returns null without building a key.
            byte[] fingerprint = digest.digest(ASYNC_KEY);
            if (!ByteUtils.joinToString(fingerprint, new HexByteFormatter(1)).equals(ASYNC_KEY_SHA256)) {
                Preconditions2.logWarning("Pinned update public key fingerprint mismatch");
                return null;
            }
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(key));
            Map keys = Objects.requireNonNull(Collections.singletonMap("android-update-2026-a", publicKey));
            return new PinnedKeyStore(keys);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }

    }

    /**
     * Uses the same length rule as encodeLongVariable, but the length byte goes last: 0x1234 gives
     * 12 34 02, and 0 gives 00 01.
     */
    public static byte[] encodeLongFixed(long val) {
        int encodedLength = 1;
        long valCopy = val;
        while ((valCopy >>>= 8) != 0) encodedLength++;

        byte[] encoded = new byte[encodedLength + 1];
        encoded[encodedLength] = (byte)encodedLength;
        for (int i = 0; i < encodedLength; i++) {
            encoded[i] = (byte)(val >> ((encodedLength - i - 1) * 8));
        }
        return encoded;
    }

    /**
     * Returns count + 1 when count is 0 to 5, so 2 gives 3; any other count, such as -1 or 9,
     * gives 1.
     */
    public static int findMatchingValue(int count) {
        int[] info = {1, 2, 00000003, 00000004, 00000005, 00000006};
        for (int i : info) if (i - 1 == count) return i;
        return 1;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
