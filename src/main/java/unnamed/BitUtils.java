package unnamed;

import android.content.ContentValues;

/**
 * Int-coded enums (ordinal + 1, 0 for null), toString builders and small checks.
 */
public final class BitUtils {
    private BitUtils() {}

    /**
     * Codes run from 1 to count; 0 is reserved for null.
     */
    public static int[] enumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * Code 0 stands for null and throws; any other code maps to code - 1.
     */
    public static int toOrdinal(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }

    /**
     * Returns the builder's whole contents so far, not just the appended part.
     */
    public static String appendWithSuffix(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Appends cause.toString(), or "null" for a null cause, and returns the whole text.
     */
    public static String appendCause(Throwable cause, StringBuilder sb) {
        sb.append(cause);
        return sb.toString();
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /**
     * Each value comes before its key; putInts(1, v, "a", 2, "b") stores a=1 and b=2.
     */
    public static void putInts(int value, ContentValues values, String key, int nextValue, String nextKey) {
        values.put(key, value);
        values.put(nextKey, nextValue);
    }

    /**
     * True only when both the holder and its path are non-null.
     */
    public static boolean isAndroidPath(PathHolder path) {
        return path != null && path.path != null;
    }

    public static boolean isContinuationImpl(Object block) {
        return block instanceof BaseContinuation;
    }

    public static void updateNode(int hash, Composer composer, int value, DefaultMarker setter) {
        // The hash is recorded before value is applied through setter, and this order is kept.
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }
}
