package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * The platform's Unsafe accessor, and byte writes done as read-modify-write of the aligned int.
 */
public final class UnsafeUtil {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    public static final UnsafeBase MEMORY_ACCESSOR;

    static {
        Unsafe unsafe = null;
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            unsafe = null;
        }
        MEMORY_ACCESSOR = unsafe == null ? null : new UnsafeMemoryAccessor(unsafe, 0);
    }

    private UnsafeUtil() {
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        long word = offset & ~3L;
        int shift = (((int) ~offset) & 3) << 3;
        int current = MEMORY_ACCESSOR.getInt(word, target);
        MEMORY_ACCESSOR.putInt(target, word, (current & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long word = offset & ~3L;
        int shift = (((int) offset) & 3) << 3;
        int current = MEMORY_ACCESSOR.getInt(word, target);
        MEMORY_ACCESSOR.putInt(target, word, (current & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }
}
