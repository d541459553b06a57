package unnamed;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Immutable sequence of bytes, the value of a bytes field.
 */
public final class ByteBlock implements Serializable {
    /**
     * Every empty copy shares this instance.
     */
    public static final ByteBlock EMPTY = new ByteBlock(new byte[0]);

    private final byte[] bytes;

    private ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteBlock copyFrom(byte[] bytes) {
        // Cloning here and in toByteArray keeps the held bytes out of callers' reach.
        return bytes.length == 0 ? EMPTY : new ByteBlock(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        // Compares contents, not identity. hashCode agrees with this.
        return other == this || (other instanceof ByteBlock && Arrays.equals(bytes, ((ByteBlock) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
