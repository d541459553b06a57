/*
 * Wraps a long that packs float width bits in the high 32 bits and float height bits in the low 32
 * bits. Its static helpers take the raw long, so callers need not box. One fixed long marks an
 * unspecified size; it prints as Size.Unspecified and counts as empty.
 */
package unnamed;

public final class PackedSize {

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static boolean equalsPacked(long size1, long size2) {
        return size1 == size2;
    }

    public static float minDimension(long packedValue){
        // Masking with 0x7FFFFFFF drops each half's sign bit, so magnitudes are compared; for
        // example, width -3f and height 2f give 2f.
        return Math.min(
                Float.intBitsToFloat((int) ((packedValue >> 32) & 0x7FFFFFFFL)),
                Float.intBitsToFloat((int) (packedValue & 0x7FFFFFFFL))
        );
    }

    /**
     * 判断传进来的尺寸是否为空，SIZE_UNSPECIFIED 也返回 true
     */
    public static boolean isEmptyPacked(long j) {
        // Turns the two sign bits into a mask. A set height sign gives a product of at least 1
        // whose low bits are all set, so its complement clears the whole height half. A set width
        // sign alone gives 0xFFFFFFFF00000000, whose complement clears the width half. Either way,
        // any negative dimension, including -0.0f, ends with a zero half.
        long j2 = j & ~(((0x8000000080000000L & j) >>> 31) * -1);
        // A zero half, meaning +0.0f after masking, makes the size empty.
        return ((j2 & 0xFFFFFFFFL) == 0) | ((j2 >>> 32) == 0) | (j == SIZE_UNSPECIFIED);
    }

    public static String packedToString(final long packedValue) {
        if (packedValue == SIZE_UNSPECIFIED) {
            return "Size.Unspecified";
        }
        // Shift and mask split the long back into the raw float bits of each half.
        int width = (int)(packedValue >> 32);
        int height = (int)(packedValue & 0xFFFFFFFFL);
        final String widthStr;
        final String heightStr;
        widthStr = ColorEditHelper.formatFloat(Float.intBitsToFloat(width));
        heightStr = ColorEditHelper.formatFloat(Float.intBitsToFloat(height));
        return "Size(" + widthStr + ", " + heightStr + ")";
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof PackedSize && packedValue == ((PackedSize) other).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return packedToString(packedValue);
    }

    public final long packedValue;

    private static final long SIZE_UNSPECIFIED = 9205357640488583168L;
}
