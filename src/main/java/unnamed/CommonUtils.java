package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Big-endian int at offset. */
    public static void putInt(int value, int offset, byte[] bytes) {
        // The most significant byte goes first, e.g. 0x01020304 writes 01 02 03 04. offset + 3
        // must lie within bytes.
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    public static void putLong(int offset, long value, byte[] bytes) {
        // The high word goes first, so all eight bytes are big-endian.
        putInt((int) (value >>> 32), offset, bytes);
        putInt((int) value, offset + 4, bytes);
    }

    public static int getInt(int offset, byte[] bytes) {
        // Masking with 0xff stops negative bytes from sign-extending.
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16 | (bytes[offset + 2] & 0xff) << 8 | bytes[offset + 3] & 0xff;
    }

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
