package unnamed;

/** A key pair generator: bound to its parameters once, then asked for pairs. */
public interface KeyPairSource {
    /**
     * Must be called before generateKeyPair, which relies on the bound parameters.
     */
    void bindSession(KeyParams params);

    KeyPairResult generateKeyPair();
}
