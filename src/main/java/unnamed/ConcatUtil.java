package unnamed;

/** String concatenation of fixed arity. */
public final class ConcatUtil {
    private ConcatUtil() {
    }

    public static String concat2(String a, String b) {
        // A null argument appears as "null" in the result.
        return a + b;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
