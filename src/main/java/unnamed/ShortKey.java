package unnamed;

/**
 * An X25519 public key: its 32 encoded bytes.
 */
public final class ShortKey extends Key2 {
    public static final int KEY_SIZE = 32;

    public final byte[] data = new byte[KEY_SIZE];

    public ShortKey(byte[] buf, int off) {
        super(false);
        // Copies exactly 32 bytes starting at off, so buf must hold at least off + 32 bytes.
        System.arraycopy(buf, off, data, 0, KEY_SIZE);
    }
}
