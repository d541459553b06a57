package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;

/** Hash_DRBG of SP 800-90A. */
public final class HashDrbg implements DrbgEngine {
    public static final Object DEFAULT_STATE = new Object();
    /** Seed length in bits by digest name. */
    public static final Hashtable SEED_LENGTHS = new Hashtable();

    static {
        SEED_LENGTHS.put("SHA-1", 440);
        SEED_LENGTHS.put("SHA-256", 440);
        SEED_LENGTHS.put("SHA-384", 888);
        SEED_LENGTHS.put("SHA-512", 888);
    }

    public DigestEngine digest;
    public EntropyProvider entropySource;
    public int strength;
    public int seedLength;
    public byte[] v;
    public byte[] constant;
    public long reseedCounter;

    @Override
    public int generate(byte[] output) {
        // The output loop works on a copy, so v changes only in the update below.
        byte[] data = v.clone();
        byte[] hash = new byte[digest.getDigestSize()];
        for (int offset = 0; offset < output.length; offset += hash.length) {
            digest.update(data, 0, data.length);
            digest.doFinal(hash, 0);
            System.arraycopy(hash, 0, output, offset, Math.min(hash.length, output.length - offset));
            // Adds one between blocks. A 20-byte hash filling 50 bytes takes three blocks, and the
            // last is cut to 10 bytes.
            addTo(data, new byte[]{1});
        }
        byte[] prefixed = new byte[v.length + 1];
        // The 3 prefix keeps this hash of v apart from the output hashes above.
        prefixed[0] = 3;
        System.arraycopy(v, 0, prefixed, 1, v.length);
        digest.update(prefixed, 0, prefixed.length);
        digest.doFinal(hash, 0);
        addTo(v, hash);
        addTo(v, constant);
        // toByteArray is big-endian, and the counter stays non-negative, so a leading zero byte
        // adds nothing.
        addTo(v, BigInteger.valueOf(reseedCounter).toByteArray());
        reseedCounter++;
        // Bits produced, which is always the full output length.
        return output.length * 8;
    }

    /** longer += shorter, big-endian, modulo 2^(8 * longer.length). */
    private static void addTo(byte[] longer, byte[] shorter) {
        int carry = 0;
        for (int i = 1; i <= longer.length; i++) {
            // Bytes of shorter beyond longer's length are ignored. The final carry is dropped,
            // which gives the modulo.
            int sum = (longer[longer.length - i] & 0xff) + carry + (i <= shorter.length ? shorter[shorter.length - i] & 0xff : 0);
            longer[longer.length - i] = (byte) sum;
            carry = sum >>> 8;
        }
    }
}
