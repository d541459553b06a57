package unnamed;

public final class StringHelper {
    private StringHelper() {}

    /**
     * Through string concatenation, a null value prints as "null".
     */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
