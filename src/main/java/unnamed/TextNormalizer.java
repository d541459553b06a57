package unnamed;

/** Text forms used to compare attribute values of names. */
public final class TextNormalizer {
    private TextNormalizer() {}

    /** ASCII letters lowered (other characters kept as they are), then surrounding whitespace trimmed. */
    public static String canonicalize(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            // Only A to Z are lowered, so the result never depends on the default locale; "Ä"
            // stays as it is. trim removes characters up to U+0020 only.
            if (ch >= 'A' && ch <= 'Z') {
                chars[i] = (char) (ch + ('a' - 'A'));
            }
        }
        return new String(chars).trim();
    }
}
