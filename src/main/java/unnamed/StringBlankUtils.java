package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Blank checks, trimming, searching and splitting of text, in the manner of Kotlin's text
 * extensions (whitespace is Character.isWhitespace or Character.isSpaceChar).
 */
public final class StringBlankUtils {
    private StringBlankUtils() {
    }

    /**
     * Both tests are used, so a no-break space (U+00A0), which isWhitespace rejects, still counts.
     */
    private static boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /** True when the text is empty or holds only whitespace; null counts as blank. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        // The search is case-sensitive and works on a String copy of the text.
        return text.toString().contains(other);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        // For example, "  ab " gives start 2 and end 3, so the result is "ab". All-whitespace text
        // leaves end below start, which gives an empty result.
        while (start <= end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** The part after the first delimiter, or the whole text when there is none. */
    public static String substringAfter(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        // An empty delimiter matches at 0, so the whole text is returned.
        return index == -1 ? text : text.substring(index + delimiter.length());
    }

    /** The first n characters, or the whole text when it is shorter. */
    public static String takeFirst(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        // For example, takeFirst(3, "abcdef") is "abc".
        return text.substring(0, Math.min(n, text.length()));
    }

    public static String removePrefix(String text, String prefix) {
        // When the prefix is absent, the same text comes back unchanged.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        // Each char becomes a one-character delimiter, with no limit.
        String[] strings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            strings[i] = String.valueOf(delimiters[i]);
        }
        return split(text, strings, 0, 0);
    }

    /**
     * Splits at every occurrence of any delimiter (the earliest; at the same place, the one listed
     * first). A positive limit caps the number of parts, the last holding the rest; bit 4 of
     * mask leaves the limit at 0 (no cap).
     */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int mask) {
        // Bit 4 overrides any limit passed in.
        if ((mask & 4) != 0) {
            limit = 0;
        }
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
        String s = text.toString();
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        int from = 0;
        // Limit n allows at most n-1 splits. For example, limit 2 on "a,b,c" gives [a, "b,c"], and
        // limit 1 gives the whole text.
        while (limit == 0 || parts.size() < limit - 1) {
            int found = -1;
            String match = null;
            for (String delimiter : delimiters) {
                int index = s.indexOf(delimiter, from);
                // The strict < keeps the earlier-listed delimiter when two match at the same
                // index.
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    match = delimiter;
                }
            }
            if (found < 0) {
                break;
            }
            parts.add(s.substring(start, found));
            start = found + match.length();
            // An empty delimiter would match again at the same place, so the search steps one past
            // it. For example, "ab" split on "" gives ["", a, b, ""].
            from = match.isEmpty() ? start + 1 : start;
            if (from > s.length()) {
                break;
            }
        }
        // The rest is always added, so the result is never empty; text with no delimiter gives a
        // one-element list.
        parts.add(s.substring(start));
        return parts;
    }
}
