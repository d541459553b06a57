package unnamed;

import android.graphics.Color;

/** Crown accent palette: the fill, highlight, glow and two shade colours, and the palette source. */
public final class AccentPalette {
    public final int fill;
    public final int highlight;
    public final int glow;
    public final int baseShade;
    public final int highlightShade;
    public final int source;

    public AccentPalette(int fill, int highlight, int glow, int baseShade, int highlightShade, int source) {
        this.fill = fill;
        this.highlight = highlight;
        this.glow = glow;
        this.baseShade = baseShade;
        this.highlightShade = highlightShade;
        this.source = source;
    }

    /** The colour with its alpha set to alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        // Alpha is clamped to 0..255 and placed in the top byte; RGB is kept. For example,
        // withAlpha(0xFF123456, 128) gives 0x80123456.
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    /** The HSV colour with saturation scaled by satScale and at least minSat, and value scaled by valueScale and at least minValue (both capped at 1). */
    public static int adjustHsv(float[] hsv, float minSat, float satScale, float minValue, float valueScale) {
        // hsv needs at least 3 entries and hue passes through unchanged. For example, saturation
        // 0.2 with satScale 1.5 and minSat 0.4 gives max(0.4, 0.3) = 0.4.
        float saturation = Math.min(1.0f, Math.max(minSat, hsv[1] * satScale));
        float value = Math.min(1.0f, Math.max(minValue, hsv[2] * valueScale));
        return Color.HSVToColor(new float[]{hsv[0], saturation, value});
    }

    /** The colour, opaque, with alpha set to alpha. */
    public static int shade(int color, int alpha) {
        // Gives the same result as withAlpha, so alpha 300 becomes 255.
        return withAlpha(color, alpha);
    }
}
