package unnamed;

/**
 * Density conversions shared by the density implementations, and string and hash helpers.
 * A text unit packs its type in bits 32-39 (sp is 1) and its value as float bits in the low 32
 * bits; a size packs width and height as float bits in the high and low 32 bits.
 */
public final class DensityConversions {
    public static final long UNIT_TYPE_MASK = 0xFF00000000L;
    public static final long UNIT_TYPE_SP = 0x100000000L;
    /**
     * NaN float bits in both halves; scaleSize returns it unchanged.
     */
    public static final long UNSPECIFIED_SIZE = 0x7FC000007FC00000L;

    private DensityConversions() {}

    /**
     * drawPath with Kotlin's default arguments: when mask bit 8 is set the style is the default
     * fill; bits 16 and 32 (colour filter, blend mode) keep their defaults.
     */
    public static void drawBrushPath(DrawScope scope, PathHolder path, ComposeRuntime brush, float alpha, StrokeStyle style, int mask) {
        // Only bit 8 is read here; the colour filter and blend mode are left to drawPath's own
        // defaults.
        scope.drawPath(path.path, brush, alpha, (mask & 8) != 0 ? null : style);
    }

    public static int roundToPx(ScreenDensity density, float dp) {
        return roundPx(dp * density.getDensity());
    }

    public static int roundToPx(Density density, float dp) {
        return roundPx(dp * density.getDensity());
    }

    public static float spToDp(long sp, ScreenDensity density) {
        return spValue(sp) * density.getFontScale();
    }

    public static float spToDp(long sp, Density density) {
        return spValue(sp) * density.getFontScale();
    }

    public static float spToPx(long sp, ScreenDensity density) {
        return spValue(sp) * density.getFontScale() * density.getDensity();
    }

    public static float spToPx(long sp, Density density) {
        return spValue(sp) * density.getFontScale() * density.getDensity();
    }

    public static long dpToSp(ScreenDensity density, float dp) {
        return packSp(dp / density.getFontScale());
    }

    public static long dpToSp(Density density, float dp) {
        return packSp(dp / density.getFontScale());
    }

    public static long toDpSize(long size, ScreenDensity density) {
        return scaleSize(size, 1.0f / density.getDensity());
    }

    public static long toDpSize(long size, Density density) {
        return scaleSize(size, 1.0f / density.getDensity());
    }

    public static long toPxSize(long dpSize, Density density) {
        return scaleSize(dpSize, density.getDensity());
    }

    private static int roundPx(float px) {
        // An infinite product becomes Integer.MAX_VALUE. Math.round rounds halves up, so 2.5 dp at
        // density 1 gives 3.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    private static float spValue(long sp) {
        // Any unit whose type byte is not 1 throws here.
        if ((sp & UNIT_TYPE_MASK) != UNIT_TYPE_SP) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        // The low 32 bits are float bits; 0x141600000 is 14 sp.
        return Float.intBitsToFloat((int) (sp & 0xFFFFFFFFL));
    }

    private static long packSp(float value) {
        // The mask keeps a negative value's sign extension out of the type byte.
        return UNIT_TYPE_SP | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    private static long scaleSize(long size, float factor) {
        if (size == UNSPECIFIED_SIZE) {
            return UNSPECIFIED_SIZE;
        }
        // The cast keeps only the high 32 bits, so the arithmetic shift's sign fill drops away.
        float width = Float.intBitsToFloat((int) (size >> 32)) * factor;
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) * factor;
        // Example: width 100 and height 50 at factor 2 repack as 200 and 100.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The order is value, label, next, nextLabel, so each label follows its value.
     */
    public static void appendField(StringBuilder sb, boolean value, String label, boolean next, String nextLabel) {
        sb.append(value);
        sb.append(label);
        sb.append(next);
        sb.append(nextLabel);
    }

    public static void appendFields(StringBuilder sb, String label, String value, String nextLabel, String next) {
        sb.append(label);
        sb.append(value);
        sb.append(nextLabel);
        sb.append(next);
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        // floatToIntBits folds every NaN into one bit pattern, so all NaNs hash alike.
        return (hash + Float.floatToIntBits(value)) * multiplier;
    }
}
