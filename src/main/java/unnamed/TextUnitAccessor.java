package unnamed;

/**
 * Reads a packed TextUnit: the unit type in bits 32..39, the float value in the low 32 bits.
 */
public final class TextUnitAccessor {
    private TextUnitAccessor() {}

    public static long unitTypeOf(long textUnit) {
        // Only the unit-type bits are kept; the float value bits are masked off.
        return textUnit & DensityConversions.UNIT_TYPE_MASK;
    }

    public static float unitValueOf(long textUnit) {
        // The cast keeps the low 32 bits, which are the float's raw bits.
        return Float.intBitsToFloat((int) textUnit);
    }
}
