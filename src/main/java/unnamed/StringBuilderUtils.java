package unnamed;

/** Builds the start of a data-class toString: prefix, first value, middle, second value, then the next field's label. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {}

    /**
     * For example, appendTwo(1, 2, "P(a=", ", b=", ", c=") gives "P(a=1, b=2, c=", which is left
     * open for more appends.
     */
    public static StringBuilder appendTwo(int first, int second, String prefix, String middle, String next) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(next);
        return sb;
    }
}
