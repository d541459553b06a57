package unnamed;

import java.util.Locale;

/** Formats one byte for ByteUtils.joinToString; kind 24 gives two lower-case hex digits. */
public final class ByteFormatter implements Callback {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        byte b = (Byte) value;
        if (kind == 24) {
            // Masking stops the sign from widening, so -1 prints as ff, not ffffffff.
            return String.format(Locale.ROOT, "%02x", b & 0xFF);
        }
        // Other kinds print the signed decimal value, e.g. -1.
        return String.valueOf(b);
    }
}
