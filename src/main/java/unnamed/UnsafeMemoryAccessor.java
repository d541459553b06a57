/*
 * Typed reads and writes layered on UnsafeBase's int and long accessors and on UnsafeUtil byte
 * helpers. Floats and doubles travel as raw bit patterns; booleans are read by fetching the
 * aligned int that holds the byte and shifting it out, and are written as byte 1 or 0. Both
 * branches of every id switch run the same code, so id never changes a result. Offset j and object
 * are passed unchanged to the base accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeBase {
    public final int id;

    public UnsafeMemoryAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.id = i;
    }

    @Override
    public final double getDouble(long j, Object obj) {
        switch (this.id) {
            case 0:
                return Double.longBitsToDouble(getLong(j, obj));
            default:
                return Double.longBitsToDouble(getLong(j, obj));
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        switch (this.id) {
            case 0:
                return Float.intBitsToFloat(getInt(j, obj));
            default:
                return Float.intBitsToFloat(getInt(j, obj));
        }
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        switch (this.id) {
            case 0:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    if (((byte) (UnsafeUtil.MEMORY_ACCESSOR.getInt(~3 & j, obj) >>> ((int) (((~j) & 3) << 3)))) != 0) {
                        return true;
                    }
                } else if (((byte) (UnsafeUtil.MEMORY_ACCESSOR.getInt(~3 & j, obj) >>> ((int) ((j & 3) << 3)))) != 0) {
                    return true;
                }
                return false;
            default:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    if (((byte) (UnsafeUtil.MEMORY_ACCESSOR.getInt(~3 & j, obj) >>> ((int) (((~j) & 3) << 3)))) != 0) {
                        return true;
                    }
                } else if (((byte) (UnsafeUtil.MEMORY_ACCESSOR.getInt(~3 & j, obj) >>> ((int) ((j & 3) << 3)))) != 0) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        switch (this.id) {
            case 0:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(obj, j, b);
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(obj, j, b);
                    return;
                }
            default:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(obj, j, b);
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(obj, j, b);
                    return;
                }
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.id) {
            case 0:
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.id) {
            case 0:
                putInt(obj, j, Float.floatToIntBits(f));
                return;
            default:
                putInt(obj, j, Float.floatToIntBits(f));
                return;
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.id) {
            case 0:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(obj, j, z ? (byte) 1 : 0);
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(obj, j, z ? (byte) 1 : 0);
                    return;
                }
            default:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(obj, j, z ? (byte) 1 : 0);
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(obj, j, z ? (byte) 1 : 0);
                    return;
                }
        }
    }
}
