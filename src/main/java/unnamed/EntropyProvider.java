package unnamed;

/** A source of seed entropy. */
public interface EntropyProvider {
    /** Bits of entropy each getEntropy call gives. */
    int entropySize();

    byte[] getEntropy();
}
