package unnamed;

/** Records which algorithm was set up with which key strength, for signing or verifying. */
public final class CipherInitializer {
    public static volatile String lastAlgorithm;
    public static volatile int lastBits;
    public static volatile boolean lastForSigning;

    private CipherInitializer() {
    }

    public static void registerUse(String algorithm, ECDomainParams key, boolean forSigning) {
        if (algorithm == null) {
            throw new NullPointerException("algorithm");
        }
        lastAlgorithm = algorithm;
        // Strength is the bit length of the group order n; the algorithm is already recorded if
        // the key is null and this throws.
        lastBits = key.parameters.n.bitLength();
        lastForSigning = forSigning;
    }
}
