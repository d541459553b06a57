package unnamed;

/**
 * Kyber's symmetric primitives: SHAKE128 as the matrix XOF and SHAKE256 as the noise PRF.
 */
public final class XofHasher {
    public final ShakeDigest xofDigest = new ShakeDigest(128);
    public final ShakeDigest prfDigest = new ShakeDigest(256);

    /** Restarts the XOF on the seed followed by the two matrix index bytes. */
    public final void absorb(byte[] seed, byte first, byte second) {
        ShakeDigest xof = this.xofDigest;
        // Reset first so nothing absorbed earlier leaks into this stream.
        xof.reset();
        byte[] indices = {first, second};
        // Seed first, then the two index bytes; swapping them gives another stream.
        xof.absorb(0, seed.length, seed);
        xof.absorb(0, 2, indices);
    }
}
