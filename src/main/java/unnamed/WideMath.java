package unnamed;

/** Multiply-accumulate in 64 bits. */
public final class WideMath {
    private WideMath() {}

    /** a * b + c + d. */
    public static long mulAdd(long a, long b, long c, long d) {
        // Long overflow wraps silently; no exception is thrown.
        return a * b + c + d;
    }
}
