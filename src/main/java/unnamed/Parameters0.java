package unnamed;

/** A X25519 public key. */
public final class Parameters0 extends Key2 {
    public final byte[] encoded;

    public Parameters0(byte[] encoded) {
        super(false);
        this.encoded = AnimationUtil.copy(encoded);
    }
}
