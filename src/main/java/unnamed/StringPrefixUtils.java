package unnamed;

/**
 * Prefix tests and number parsing that give null instead of throwing.
 */
public final class StringPrefixUtils {
    private StringPrefixUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        // Compares case-insensitively char by char; a prefix longer than the text gives false.
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static Integer toIntOrNull(String text) {
        return toIntOrNull(10, text);
    }

    /** The number written in the given radix, with an optional sign, or null when it is not one or overflows. */
    public static Integer toIntOrNull(int radix, String text) {
        try {
            // For example, "ff" in radix 16 is 255 and "+7" parses. Empty text, null, overflow or
            // a bad radix all give null.
            return Integer.valueOf(Integer.parseInt(text, radix));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Decimal only: null, empty or overflowing text gives null.
     */
    public static Long parseLongOrNull(String text) {
        try {
            return Long.valueOf(Long.parseLong(text, 10));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
