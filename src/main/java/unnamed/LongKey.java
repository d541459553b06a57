package unnamed;

/**
 * An X448 public key: its 56 encoded bytes.
 */
public final class LongKey extends Key2 {
    public static final int KEY_SIZE = 56;

    public final byte[] data = new byte[KEY_SIZE];

    public LongKey(byte[] buf, int off) {
        super(false);
        // Copies 56 bytes starting at off; a buf shorter than off + 56 throws.
        System.arraycopy(buf, off, data, 0, KEY_SIZE);
    }
}
