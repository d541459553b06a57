package unnamed;

import org.bouncycastle.util.encoders.Hex;

/** Hex encoding and decoding, handed on to bcprov's Hex. */
public final class HexCodec {
    private HexCodec() {}

    public static byte[] decode(String hex) {
        return Hex.decodeStrict(hex);
    }

    /** Decodes the last length characters of text (after a leading marker such as '#'). */
    public static byte[] decode(int length, String text) {
        // Decodes from text.length() - length to the end. Length 6 on a seven-character text skips
        // its first character.
        return Hex.decodeStrict(text, text.length() - length, length);
    }

    public static String toHexString(int offset, int length, byte[] data) {
        return Hex.toHexString(data, offset, length);
    }
}
