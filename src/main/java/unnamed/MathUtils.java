package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Clamping, list and range helpers, the upload runtime's log calls and 256-bit field helpers;
 * also the base of an emoji metadata load callback.
 */
public abstract class MathUtils {
    /**
     * secp256k1 field prime 2^256 - 2^32 - 977, least significant word first.
     */
    public static final int[] PRIME_WORDS = {0xFFFFFC2F, 0xFFFFFFFE, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};

    /**
     * Share of each pointer move that the filtered position follows.
     */
    public static final float smoothingFactor = 0.5f;

    /**
     * Pixels a pointer must move from its start before it counts as moved.
     */
    public static final float jitterThreshold = 8.0f;

    private static final String LOG_PREFIX = "TRuntime.";

    protected MathUtils() {
    }

    public abstract void onError(Throwable error);

    public abstract void onConnected(XofHasher result);

    public static int clamp(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        // A value equal to a bound is returned unchanged.
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        // A NaN value fails both comparisons and is returned as NaN.
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static List listOf(Object... elements) {
        // Only the empty case gives a growable list. Otherwise the result is a fixed-size view
        // backed by the array, so add throws.
        return elements.length == 0 ? new ArrayList() : Arrays.asList(elements);
    }

    public static int lastIndex(List list) {
        // Gives -1 for an empty list.
        return list.size() - 1;
    }

    public static IntRange until(int start, int end) {
        // end is exclusive, so until(2, 5) is 2..4. At Integer.MIN_VALUE, end - 1 would wrap, so
        // the empty range is returned.
        return end <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, end - 1, 1);
    }

    public static List toList(Iterable items) {
        // Presizes only when the count is known up front.
        ArrayList list = items instanceof Collection ? new ArrayList(((Collection) items).size()) : new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * Finishes a list built in place; it is read-only from then on.
     */
    public static MenuItemList build(MenuItemList list) {
        return list.build();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static String[] optionsArray(AutofillOptions options) {
        Collection hints = options.getHints();
        return hints == null ? null : (String[]) hints.toArray(new String[0]);
    }

    /**
     * Places each key of a row layout of sourceColumns entries per row onto a grid of columns:
     * the row stays, the column and width are scaled, and keys that would overlap an earlier one
     * are left out. count is whole grid rows, at least minSlots.
     */
    public static SlotLayout layoutSlots(List items, int sourceColumns, int columns, int minSlots) {
        // Both widths are at least 1, which keeps the row division and the scaling below from
        // dividing by zero.
        int sourceWidth = Math.max(1, sourceColumns);
        int gridWidth = Math.max(1, columns);
        ArrayList slots = new ArrayList();
        ArrayList occupied = new ArrayList();
        int rowsUsed = 0;
        for (int index = 0; index < items.size(); index++) {
            KeyDef key = (KeyDef) items.get(index);
            if (key == null) {
                continue;
            }
            int row = index / sourceWidth;
            int col = 0;
            if (sourceWidth > 1 && gridWidth > 1) {
                // The first source column maps to 0 and the last to gridWidth - 1. With 4 source
                // and 7 grid columns, source column 1 lands on 2 and column 3 lands on 6.
                col = clamp(Math.round((float) (index % sourceWidth) * (gridWidth - 1) / (sourceWidth - 1)), 0, gridWidth - 1);
            }
            // Width is scaled by gridWidth / sourceWidth, then cut to the columns left. Width 1
            // with 4 to 7 becomes round(1.75) = 2, but only 1 at column 6.
            int columnSpan = clamp(Math.round((float) Math.max(1, key.getWidth()) * gridWidth / sourceWidth), 1, gridWidth - col);
            int rowSpan = Math.max(1, key.getHeight());
            ArrayList cells = new ArrayList();
            boolean free = true;
            for (int r = 0; r < rowSpan && free; r++) {
                for (int c = 0; c < columnSpan; c++) {
                    // Cells are numbered row-major across the grid.
                    Integer cell = Integer.valueOf((row + r) * gridWidth + col + c);
                    // The first taken cell drops the whole key. The outer loop stops on free, and
                    // the cells gathered so far are discarded.
                    if (occupied.contains(cell)) {
                        free = false;
                        break;
                    }
                    cells.add(cell);
                }
            }
            if (!free) {
                continue;
            }
            // Cells are claimed only once every one of them is free, so a dropped key reserves
            // nothing.
            occupied.addAll(cells);
            // Keeps the source index and the top-left cell of the placement.
            slots.add(new SlotPlacement(index, row * gridWidth + col, key, columnSpan, rowSpan));
            rowsUsed = Math.max(rowsUsed, row + rowSpan);
        }
        // Grid rows reached times gridWidth, never less than minSlots.
        return new SlotLayout(Math.max(minSlots, rowsUsed * gridWidth), slots);
    }

    /**
     * z = x - p when x is at least p; words are least significant first.
     */
    public static void subtractIfGreater(int[] p, int[] x, int[] z) {
        // x and z must have at least p.length words. z may be the same array as x.
        int n = p.length;
        boolean atLeast = true;
        // Compares from the most significant word. Equal numbers leave atLeast true, so x == p
        // gives zero.
        for (int i = n - 1; i >= 0; i--) {
            // Flipping the sign bit lets a signed compare order the words as unsigned.
            int xi = x[i] ^ Integer.MIN_VALUE;
            int pi = p[i] ^ Integer.MIN_VALUE;
            if (xi != pi) {
                atLeast = xi > pi;
                break;
            }
        }
        if (!atLeast) {
            // Copies when nothing is subtracted, so z holds the result in both cases.
            if (z != x) {
                System.arraycopy(x, 0, z, 0, n);
            }
            return;
        }
        long borrow = 0;
        for (int i = 0; i < n; i++) {
            // Adds this word's difference to the carried borrow. The arithmetic shift leaves -1
            // after a borrow and 0 otherwise. Since x >= p here, no borrow is left after the top
            // word.
            borrow += (x[i] & 0xFFFFFFFFL) - (p[i] & 0xFFFFFFFFL);
            z[i] = (int) borrow;
            borrow >>= 32;
        }
    }

    public static String tag(String tag) {
        String full = LOG_PREFIX + tag;
        // Before API 26, log tags over 23 characters are rejected. With the 9-character prefix,
        // tags longer than 14 are cut.
        return Build.VERSION.SDK_INT < 26 && full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void debug(String tag, String format, Object arg) {
        String logTag = tag(tag);
        // The message is only formatted when the tag is loggable at that level.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void warn(String tag, String format, Object arg) {
        String logTag = tag(tag);
        if (Log.isLoggable(logTag, Log.WARN)) {
            Log.w(logTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Throwable error) {
        String logTag = tag(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }
}
