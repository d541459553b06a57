package unnamed;

/**
 * Byte arrays as 8-bit strings.
 */
public final class ByteStrings {
    private ByteStrings() {}

    /** Each byte becomes the char of the same unsigned value. */
    public static String encode(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps bytes 0x80 to 0xFF to chars 128 to 255. Example: -1 becomes 255.
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return new String(chars);
    }
}
