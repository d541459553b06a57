package unnamed;

/** An object with a byte encoding of its own. */
public interface Encodable {
    /**
     * Each implementation decides which encoding form this returns.
     */
    byte[] getEncoded();
}
