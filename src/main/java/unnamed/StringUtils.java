package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    /** prefix followed by the decimal value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Null-safe equality of two texts, ignoring case. */
    public static boolean textEquals(String a, String b) {
        // Two nulls are equal; null and a non-null text never are.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
