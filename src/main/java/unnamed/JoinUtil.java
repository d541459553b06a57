package unnamed;

/** Joins three strings. */
public final class JoinUtil {
    private JoinUtil() {
    }

    public static String join3(String a, String b, String c) {
        // A null argument is appended as the text null.
        return a + b + c;
    }
}
