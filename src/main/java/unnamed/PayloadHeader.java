package unnamed;

/** A symmetric key built from a whole array. */
public final class PayloadHeader extends KeyParameter {
    public PayloadHeader(byte[] key) {
        super(key);
    }
}
