package unnamed;

/**
 * Sizes of one Kyber parameter set (k = 2, 3 or 4 for Kyber512, 768, 1024) and its symmetric
 * primitives.
 */
public final class KyberSettings {
    public final int kyberK;
    public final int polyVecBytes;
    public final int polyCompressedBytes;
    public final int polyVecCompressedBytes;
    public final int indCpaKeyBytes;
    public final int cipherTextBytes;
    public final int eta1;
    public final XofHasher xofHasher = new XofHasher();

    public KyberSettings(int kyberK) {
        if (kyberK != 2 && kyberK != 3 && kyberK != 4) {
            throw new IllegalArgumentException("K: " + kyberK + " is not supported for Crystals Kyber");
        }
        this.kyberK = kyberK;
        this.polyVecBytes = kyberK * 384;
        this.polyCompressedBytes = kyberK == 4 ? 160 : 128;
        // k=3: polyVecBytes 1152, polyVecCompressedBytes 960, cipherTextBytes 960 + 128 = 1088.
        this.polyVecCompressedBytes = kyberK * (kyberK == 4 ? 352 : 320);
        // The public key adds a 32-byte seed: k=2 gives 768 + 32 = 800.
        this.indCpaKeyBytes = polyVecBytes + 32;
        this.cipherTextBytes = polyVecCompressedBytes + polyCompressedBytes;
        this.eta1 = kyberK == 2 ? 3 : 2;
    }
}
