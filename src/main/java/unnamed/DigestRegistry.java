/*
 * Static setup pairs SHA-2 algorithm names with OsModeParser, CardUtils and IndexedCloner
 * instances in a HashMap local to the initializer, then does the same for SHA-3 and SHAKE names
 * read from newly built digests; four factories create Sha3Digest objects by output size.
 */
package unnamed;

import java.util.HashMap;

public abstract class DigestRegistry {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        HashMap map = new HashMap();
        new PlainDigest();
        map.put("", new OsModeParser((byte)0, 10));
        new Sha1Digest();
        map.put("SHA-1", new CardUtils());
        new Sha224Digest();
        map.put("SHA-224", new IndexedCloner(10));
        new Sha256Digest();
        map.put("SHA-256", new OsModeParser((byte)0, 11));
        new Sha384Digest();
        map.put("SHA-384", new CardUtils());
        new Sha512Digest();
        map.put("SHA-512", new IndexedCloner(11));
        // Keys from here on come from getAlgorithmName, so they follow whatever names Sha3Digest
        // and ShakeDigest report.
        map.put(createSha224Digest().getAlgorithmName(), new OsModeParser((byte)0, 12));
        map.put(createSha256Digest().getAlgorithmName(), new CardUtils());
        map.put(createSha384Digest().getAlgorithmName(), new IndexedCloner(12));
        map.put(createSha512Digest().getAlgorithmName(), new OsModeParser((byte)0, 9));
        map.put(new ShakeDigest(128).getAlgorithmName(), new CardUtils());
        map.put(new ShakeDigest(256).getAlgorithmName(), new IndexedCloner(9));
    }

    /**
     * 0xE0 is 224; the sibling factories pass 0x100, 0x180 and 0x200, which are 256, 384 and 512.
     */
    public static Sha3Digest createSha224Digest() {
        return new Sha3Digest(0xE0);
    }

    public static Sha3Digest createSha256Digest() {
        return new Sha3Digest(0x100);
    }

    public static Sha3Digest createSha384Digest() {
        return new Sha3Digest(0x180);
    }

    public static Sha3Digest createSha512Digest() {
        return new Sha3Digest(0x200);
    }
}
