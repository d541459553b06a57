package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The PC cards' look for one theme: its colours, the screen density and the card texts' typefaces. */
public final class ThemeConfig {
    public final ThemeColors colors;
    public final float density;
    public final Typeface titleTypeface;
    public final Typeface statusTypeface;
    public final Typeface metaTypeface;

    public ThemeConfig(ThemeColors colors, float density) {
        this.colors = colors;
        this.density = density;
        this.titleTypeface = ThemeColors.sansSerifMedium();
        this.statusTypeface = colors.isCyber() ? colors.monoTypeface : ThemeColors.sansSerif();
        this.metaTypeface = colors.monoTypeface;
    }

    /** A card's background: the container colour with a 1 dp outline; square-cut in the cyber theme, 16 dp corners otherwise. */
    public Drawable cardBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(colors.container);
        background.setStroke(Math.max(1, (int) density), colors.isCyber() ? colors.outline : colors.outlineVariant);
        background.setCornerRadius(colors.isCyber() ? 2.0F * density : 16.0F * density);
        return background;
    }
}
