package unnamed;

/** String template pieces. */
public final class StringParts {
    private StringParts() {}

    /** sb + text + c, as a string. */
    public static String appendWithChar(StringBuilder sb, String text, char c) {
        // This appends into sb itself, so the caller's builder changes too.
        return sb.append(text).append(c).toString();
    }

    /** prefix + number + suffix. */
    public static String wrapNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
