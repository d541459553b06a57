package unnamed;

import java.util.Arrays;

/**
 * Array helpers. copyRange follows a defaults mask: bit 2 offset 0, bit 4 start 0, bit 8 end at
 * source.length.
 */
public final class ByteUtils {
    private ByteUtils() {}

    /**
     * Gives -1 for an empty array.
     */
    public static int lastIndex(long[] array) {
        return array.length - 1;
    }

    public static void fill(long[] array, long value) {
        Arrays.fill(array, value);
    }

    /**
     * Clears fromIndex inclusive to toIndex exclusive.
     */
    public static void clearRange(Object[] array, int fromIndex, int toIndex) {
        Arrays.fill(array, fromIndex, toIndex, null);
    }

    /**
     * Compares with equals, so null can be found too. Returns -1 when absent.
     */
    public static int indexOf(Object[] array, Object element) {
        for (int i = 0; i < array.length; i++) {
            Object item = array[i];
            if (item == null ? element == null : item.equals(element)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(char[] array, char c) {
        for (char item : array) {
            if (item == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each byte is boxed for transform. The results are joined with no separator.
     */
    public static String joinToString(byte[] bytes, Callback transform) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(transform.invoke(Byte.valueOf(b)));
        }
        return sb.toString();
    }

    /**
     * A set mask bit overrides the passed value. Example: mask 12 copies all of source to
     * destinationOffset.
     */
    public static byte[] copyRange(int destinationOffset, int startIndex, int endIndex, int mask, byte[] source, byte[] destination) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        // destination needs room for endIndex - startIndex bytes from destinationOffset, or
        // arraycopy throws.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
