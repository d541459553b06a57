package unnamed;

import java.util.Arrays;

/**
 * An immutable run of bytes.
 */
public final class ImmutableBytes {
    public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);

    private final byte[] bytes;

    public ImmutableBytes(byte[] bytes) {
        // Copies the input so later writes to the caller's array cannot change this value; null
        // input throws.
        this.bytes = bytes.clone();
    }

    public int size() {
        return this.bytes.length;
    }

    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public boolean equals(Object other) {
        // Compares contents, not array identity.
        return other instanceof ImmutableBytes && Arrays.equals(this.bytes, ((ImmutableBytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
