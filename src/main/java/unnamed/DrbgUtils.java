package unnamed;

import java.util.Hashtable;

public final class DrbgUtils {
    /** Security strength in bits by algorithm name. */
    public static final Hashtable strengths = new Hashtable();

    static {
        strengths.put("SHA-1", 128);
        strengths.put("SHA-224", 192);
        strengths.put("SHA-256", 256);
        strengths.put("SHA-384", 256);
        strengths.put("SHA-512", 256);
        strengths.put("AES", 256);
        strengths.put("DESede", 112);
    }

    private DrbgUtils() {
    }

    /** Hash_df of SP 800-90A: seedLength bits from counter || bit length || input hashes. */
    public static byte[] hashDerive(DigestEngine digest, byte[] input, int seedLength) {
        // Output bytes are rounded up. Example: seedLength 440 gives 55 bytes, which is two
        // SHA-256 blocks with the second cut to 23 bytes.
        byte[] out = new byte[(seedLength + 7) / 8];
        byte[] hash = new byte[digest.getDigestSize()];
        int counter = 1;
        for (int offset = 0; offset < out.length; offset += hash.length, counter++) {
            // The counter is a single byte, so it wraps after 255 blocks. seedLength is written
            // big-endian, in bits.
            byte[] prefix = {(byte) counter, (byte) (seedLength >> 24), (byte) (seedLength >> 16), (byte) (seedLength >> 8), (byte) seedLength};
            digest.update(prefix, 0, prefix.length);
            digest.update(input, 0, input.length);
            digest.doFinal(hash, 0);
            // The last block is truncated to whatever remains of out.
            System.arraycopy(hash, 0, out, offset, Math.min(hash.length, out.length - offset));
        }
        return out;
    }
}
