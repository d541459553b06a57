package unnamed;

/**
 * Read position and nesting depth while decoding wire format from a byte array.
 */
public final class DecodeContext {
    private static final int MAX_DEPTH = 100;

    public int position;
    public int depth;

    public long readVarint(byte[] bytes, int limit) throws ProtoFormatException {
        long result = 0;
        // Ten bytes of seven bits each fill the 64 bits, so an eleventh continuation byte is
        // malformed. Example: 0xAC 0x02 reads 0x2C | 2 << 7 = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw ProtoFormatException.truncated();
            }
            byte b = bytes[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw ProtoFormatException.malformedVarint();
    }

    public long readFixed(byte[] bytes, int limit, int width) throws ProtoFormatException {
        // The subtraction keeps the check from overflowing where position + width would pass the
        // int range.
        if (limit - position < width) {
            throw ProtoFormatException.truncated();
        }
        long result = 0;
        for (int i = 0; i < width; i++) {
            // Little-endian: the first byte lands in the lowest eight bits.
            result |= (long) (bytes[position++] & 0xFF) << (8 * i);
        }
        return result;
    }

    /** Reads a length prefix and returns the end of the value that follows it. */
    public int readLengthLimit(byte[] bytes, int limit) throws ProtoFormatException {
        long length = readVarint(bytes, limit);
        // A length past the remaining bytes is truncated input, and so is one with the sign bit
        // set.
        if (length < 0 || length > limit - position) {
            throw ProtoFormatException.truncated();
        }
        return position + (int) length;
    }

    public void enter() throws ProtoFormatException {
        // depth is raised before the check, so it stays raised after the throw.
        if (++depth > MAX_DEPTH) {
            throw new ProtoFormatException("Protocol message had too many levels of nesting.");
        }
    }

    public void exit() {
        depth--;
    }
}
