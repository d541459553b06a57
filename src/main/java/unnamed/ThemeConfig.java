package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** The PC cards' look for one theme: its colours and drawables, the screen density and the card texts' typefaces. */
public final class ThemeConfig {
    public final ThemeColors colors;
    public final float density;
    public final Typeface titleTypeface;
    public final Typeface statusTypeface;
    public final Typeface metaTypeface;
    public final ThemeDrawables drawables;

    public ThemeConfig(ThemeColors colors, float density) {
        this.colors = colors;
        this.density = density;
        this.titleTypeface = ThemeColors.sansSerifMedium();
        // Cyber shows the status line in the mono face also used for meta text; the other themes
        // use plain sans serif.
        this.statusTypeface = colors.isCyber() ? colors.monoTypeface : ThemeColors.sansSerif();
        this.metaTypeface = colors.monoTypeface;
        // The drawables are built once per config, at this config's density.
        this.drawables = new ThemeDrawables(colors, density);
    }

    /** A card's background: the container colour with an outline, accented while pressed; 12 dp cut corners in the cyber theme, 16 dp round ones otherwise. */
    public Drawable cardBackground() {
        // Cyber outlines cards with the stronger outline colour; the other themes use the variant.
        return drawables.buildSelectorDrawable(colors.container, colors.containerHigh, colors.isCyber() ? colors.outline : colors.outlineVariant, colors.accent, 12.0F, 16.0F);
    }
}
