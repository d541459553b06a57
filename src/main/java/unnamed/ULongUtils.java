package unnamed;

/**
 * Unsigned long helpers.
 */
public final class ULongUtils {
    private ULongUtils() {}

    public static boolean equalsValue(long first, long second) {
        return first == second;
    }
}
