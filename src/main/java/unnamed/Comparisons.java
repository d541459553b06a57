package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null-safe comparisons and small shared helpers; also the base of a curve's point lookup table.
 */
public abstract class Comparisons {
    public static final ScrollHandler startArrangement = new SettingKey2(-1);

    /**
     * This private sentinel means no thread element was updated. restoreThreadContext checks for
     * it by identity.
     */
    private static final Object NO_THREAD_ELEMENTS = new Object();

    protected Comparisons() {
    }

    /**
     * Number of points the table holds.
     */
    public abstract int getSize();

    /**
     * A context element that sets thread state while a block runs in its context.
     */
    public interface ThreadContextElement {
        Object updateThreadContext(CoroutineContext2 context);

        void restoreThreadContext(CoroutineContext2 context, Object oldState);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int first, int second) {
        // Comparing avoids subtraction, which would overflow for e.g. Integer.MIN_VALUE and 1.
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void resumeCancellable(Continuation continuation, Object result) {
        if (continuation instanceof DispatchedContinuation) {
            ((DispatchedContinuation) continuation).resumeCancellableWith(result);
        } else {
            continuation.resumeWith(result);
        }
    }

    public static Date currentDate() {
        return new Date();
    }

    public static String formatDate(Date date) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Items are copied into a new list in iteration order. An empty iterable gives an empty list.
     */
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * Reads count little-endian ints of 4 bytes each, e.g. count 2 reads bytes byteOffset through
     * byteOffset + 7.
     */
    public static void bytesToInts(byte[] bytes, int byteOffset, int[] ints, int intOffset, int count) {
        for (int i = 0; i < count; i++) {
            ints[intOffset + i] = readInt(byteOffset + i * 4, bytes);
        }
    }

    /**
     * Little-endian int at offset.
     */
    public static int readInt(int offset, byte[] bytes) {
        // The top byte needs no mask, because shifting it by 24 pushes any sign extension out of
        // the int.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16 | bytes[offset + 3] << 24;
    }

    public static void writeInt(int value, int offset, byte[] bytes) {
        // The least significant byte goes first, mirroring readInt.
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }

    /**
     * Big-endian long at offset.
     */
    public static long getLong(int offset, byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // One byte is shifted in at a time, most significant first. 0xffL prevents sign
            // extension.
            value = value << 8 | (bytes[offset + i] & 0xffL);
        }
        return value;
    }

    public static void putLong(int offset, long value, byte[] bytes) {
        // Bytes are filled from the last one backwards, so bytes[offset] gets the top byte,
        // matching getLong.
        for (int i = 7; i >= 0; i--) {
            bytes[offset + i] = (byte) value;
            value >>>= 8;
        }
    }

    /**
     * Returns the state to hand back to restoreThreadContext once the block is done.
     */
    public static Object updateThreadContext(CoroutineContext2 context, Object countOrElement) {
        if (countOrElement instanceof ThreadContextElement) {
            ThreadContextElement element = (ThreadContextElement) countOrElement;
            // The element is saved with its old state, so restore hands the state back to the same
            // element.
            return new Object[]{element, element.updateThreadContext(context)};
        }
        return NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(CoroutineContext2 context, Object oldState) {
        // Nothing was updated, so there is nothing to restore.
        if (oldState == NO_THREAD_ELEMENTS || !(oldState instanceof Object[])) {
            return;
        }
        Object[] saved = (Object[]) oldState;
        ((ThreadContextElement) saved[0]).restoreThreadContext(context, saved[1]);
    }

    /**
     * The first semantics node in the layout node's modifier chain, or null.
     */
    public static SemanticsModifier outerSemanticsNode(LayoutNode layoutNode) {
        for (DelegatingNode2 node = layoutNode.nodes.head; node != null; node = node.next) {
            // Both kind bit 8 and the type must match. Walking from the head returns the outermost
            // match.
            if ((node.kindSet & 8) != 0 && node instanceof SemanticsModifier) {
                return (SemanticsModifier) node;
            }
        }
        return null;
    }

    public static Rect toAndroidRect(FloatRect rect) {
        // Edges are truncated toward zero, not rounded, e.g. 1.9 becomes 1.
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }

    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true resolves references to their final value. An unresolved attribute yields
        // null.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveTypedValue(context, attr);
        // defaultValue is returned when the attribute is missing or not a boolean.
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
    }
}
