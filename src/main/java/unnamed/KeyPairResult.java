package unnamed;

/** A generated key pair with its algorithm tag. */
public final class KeyPairResult {
    public final Object publicKey;
    public final int algorithm;
    public final Object privateKey;

    /**
     * Stored as given. Nothing checks that the keys match the algorithm tag.
     */
    public KeyPairResult(Object publicKey, int algorithm, Object privateKey) {
        this.publicKey = publicKey;
        this.algorithm = algorithm;
        this.privateKey = privateKey;
    }
}
