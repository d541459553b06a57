package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collection, stream, index-check and function-arity helpers.
 */
public final class Gf163Math {
    private Gf163Math() {}

    public static Set setOf(Object... elements) {
        // Capacity is twice the element count and at least 16, so adding the elements never
        // triggers a resize; insertion order is kept and duplicates are dropped.
        LinkedHashSet set = new LinkedHashSet(Math.max(16, elements.length * 2));
        Collections.addAll(set, elements);
        return set;
    }

    public static Set<Integer> singletonSet(int element) {
        // The returned set is immutable and holds exactly one element.
        return Collections.singleton(Integer.valueOf(element));
    }

    public static int readFully(InputStream stream, byte[] buffer, int offset, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int read = stream.read(buffer, offset + total, len - total);
            // Stops early at the end of the stream, so the returned count can be less than len.
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // Reads until the end of the stream; a read that returns 0 just loops again.
        while ((read = stream.read(buffer, 0, buffer.length)) >= 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static void addSuppressed(Throwable target, Throwable exception) {
        // Throwable.addSuppressed throws when a throwable is passed to itself, so that case is
        // skipped.
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // index may equal size, the position just after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkBounds(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order: from 5, to 3 with size 10 throws
        // IllegalArgumentException, while to 11 throws IndexOutOfBoundsException.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static void validateNumber(String number) {
        // Rejects text longer than 10000 characters; the message shows only the first 30 of them.
        if (number.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + number.substring(0, 30) + "...");
        }
    }

    public static boolean matchesNumber(int arity, Object value) {
        // null, or anything that is not a Function3Base, never matches.
        return value instanceof Function3Base && ((Function3Base) value).getArity() == arity;
    }

    public static void checkArity(int arity, Object block) {
        // A null block passes without a check.
        if (block != null && !matchesNumber(arity, block)) {
            throw new ClassCastException(block.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }

    public static Object recoverResult(Object state) {
        if (state instanceof FailureResult) {
            return new FailureResult(((FailureResult) state).exception);
        }
        return state;
    }
}
