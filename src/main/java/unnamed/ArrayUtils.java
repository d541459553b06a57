package unnamed;

/** Array helpers (Kotlin's ArraysKt). */
public final class ArrayUtils {
    private ArrayUtils() {}

    /** Joins the elements with separator; bit 1 of defaults leaves the prefix out (Kotlin's joinToString$default). */
    public static String joinToString(Object[] array, CharSequence separator, CharSequence prefix, int defaults) {
        StringBuilder sb = new StringBuilder();
        // With mask 2 set the prefix is left out. A null prefix is skipped as well.
        if ((defaults & 2) == 0 && prefix != null) {
            sb.append(prefix);
        }
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Goes through append(Object), so a null element prints as "null".
            sb.append(array[i]);
        }
        return sb.toString();
    }
}
