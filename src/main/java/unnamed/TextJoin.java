package unnamed;

/** Concatenation of a few strings. */
public final class TextJoin {
    private TextJoin() {}

    public static String join3(String a, String b, String c) {
        // A null argument appears as the text "null" instead of failing.
        return a + b + c;
    }

    public static String join4(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
