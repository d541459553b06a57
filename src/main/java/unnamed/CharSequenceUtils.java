package unnamed;

/** Kotlin text helpers on CharSequence; `defaults` bit 2 means startIndex takes its default 0. */
public final class CharSequenceUtils {
    private CharSequenceUtils() {}

    public static int indexOf(CharSequence text, String other, int startIndex, int defaults) {
        // Bit 2 set means the caller omitted startIndex, so the passed value is ignored.
        if ((defaults & 2) != 0) startIndex = 0;
        // A negative start is clamped to 0; a start past the end yields -1.
        return text.toString().indexOf(other, Math.max(startIndex, 0));
    }

    public static int indexOfChar(CharSequence text, char ch, int startIndex, int defaults) {
        if ((defaults & 2) != 0) startIndex = 0;
        return text.toString().indexOf(ch, Math.max(startIndex, 0));
    }

    public static boolean contains(CharSequence text, char ch) {
        return indexOfChar(text, ch, 0, 0) >= 0;
    }

    /** True when empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    /** Drops leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        // For all-whitespace text start passes end and the result is empty.
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) start++;
        while (end >= start && Character.isWhitespace(text.charAt(end))) end--;
        return text.subSequence(start, end + 1);
    }
}
