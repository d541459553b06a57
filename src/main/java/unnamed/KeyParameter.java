package unnamed;

/** A symmetric key. */
public class KeyParameter implements EncodeInput {
    public final byte[] data;

    public KeyParameter(byte[] key) {
        this(key, 0, key.length);
    }

    /**
     * Copies length bytes from offset, so later changes to key do not affect this parameter. An
     * out-of-range offset or length throws.
     */
    public KeyParameter(byte[] key, int offset, int length) {
        this.data = new byte[length];
        System.arraycopy(key, offset, this.data, 0, length);
    }

    /**
     * Returns the internal array itself, so changes through it alter this key.
     */
    public final byte[] getKey() {
        return data;
    }
}
