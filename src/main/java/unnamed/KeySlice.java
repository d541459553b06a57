package unnamed;

/** Parameters with an IV taken from length bytes of a larger array. */
public final class KeySlice extends KeyWithIv {
    public KeySlice(EncodeInput key, byte[] iv, int offset, int length) {
        // Copies length bytes of iv from offset; the array itself is not kept.
        super(key, iv, offset, length);
    }
}
