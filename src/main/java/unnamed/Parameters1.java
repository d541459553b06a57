package unnamed;

/** A X448 public key. */
public final class Parameters1 extends Key2 {
    public final byte[] encoded;

    public Parameters1(byte[] encoded) {
        super(false);
        this.encoded = AnimationUtil.copy(encoded);
    }
}
