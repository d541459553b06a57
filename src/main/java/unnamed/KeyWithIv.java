package unnamed;

/** Cipher parameters (usually a key) together with an IV. */
public class KeyWithIv implements EncodeInput {
    public final EncodeInput key;
    public final byte[] iv;

    public KeyWithIv(EncodeInput key, byte[] iv) {
        this(key, iv, 0, iv.length);
    }

    public KeyWithIv(EncodeInput key, byte[] iv, int offset, int length) {
        this.key = key;
        // Own copy, so later writes to the caller's array do not change this IV.
        this.iv = new byte[length];
        System.arraycopy(iv, offset, this.iv, 0, length);
    }
}
