package unnamed;

/** Formats a byte for joinToString; kind 1 gives two lowercase hex digits. */
public final class HexByteFormatter implements Callback {
    public final int kind;

    public HexByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // & 0xff makes -1 print as ff, not ffffffff.
        return String.format("%02x", ((Number) value).byteValue() & 0xff);
    }
}
