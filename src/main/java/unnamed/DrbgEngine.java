package unnamed;

/** A deterministic random bit generator. */
public interface DrbgEngine {
    /** Fills output; returns the number of bits generated. */
    int generate(byte[] output);
}
