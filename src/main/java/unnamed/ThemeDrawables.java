/*
 * Builds Android background drawables from a ThemeColors, multiplying the sizes it is given by
 * scale. buildRoundedDrawable is the shared shape builder, returning a CutCornerDrawable in the
 * cyber theme and a rounded GradientDrawable otherwise; the selector builder calls it directly,
 * and buildStateBackground reaches it through SwitchTask kind 2. The three typefaces are fetched
 * from ThemeColors once, in the constructor.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.limelight.theme.CutCornerDrawable;

public final class ThemeDrawables {
    public final ThemeColors theme;
    public final float scale;
    public final Typeface regularFont;
    public final Typeface boldFont;
    public final Typeface italicFont;

    public ThemeDrawables(ThemeColors theme, float scale) {
        this.theme = theme;
        this.scale = scale;
        this.regularFont = ThemeColors.sansSerifMediumPreferred();
        this.boldFont = ThemeColors.sansSerifMedium();
        this.italicFont = ThemeColors.sansSerif();
    }

    public final int getAccentColor() {
        return this.theme.isCyber() ? this.theme.accent2 : this.theme.accent;
    }

    public final StateListDrawable buildStateBackground() {
        StateListDrawable sld = new StateListDrawable();

        SwitchTask task = new SwitchTask(2, this);
        // Each getValue call builds a new drawable, so the pressed and focused states get separate
        // instances.
        sld.addState(new int[]{android.R.attr.state_pressed}, (Drawable) task.getValue());

        sld.addState(new int[]{android.R.attr.state_focused}, (Drawable) task.getValue());

        // StateListDrawable uses the first entry whose states match, and the empty set matches any
        // state, so this fallback must stay last.
        sld.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));

        return sld;
    }

    /**
     * Pressed, focused and selected use the press colors with stroke width 2, the default uses the
     * plain colors with width 1; the fifth argument feeds the cyber cut size and the sixth the
     * corner radius.
     */
    public final StateListDrawable buildSelectorDrawable(int fillColor, int pressFillColor, int strokeColor, int pressStrokeColor, float dpRadius, float dpStrokeWidth) {
        StateListDrawable selectorDrawable = new StateListDrawable();

        selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, buildRoundedDrawable(pressFillColor, pressStrokeColor, 2.0f, dpRadius, dpStrokeWidth));
        selectorDrawable.addState(new int[]{android.R.attr.state_focused}, buildRoundedDrawable(pressFillColor, pressStrokeColor, 2.0f, dpRadius, dpStrokeWidth));
        selectorDrawable.addState(new int[]{android.R.attr.state_selected}, buildRoundedDrawable(pressFillColor, pressStrokeColor, 2.0f, dpRadius, dpStrokeWidth));
        selectorDrawable.addState(new int[0], buildRoundedDrawable(fillColor, strokeColor, 1.0f, dpRadius, dpStrokeWidth));

        return selectorDrawable;
    }

    /**
     * Passing true fills with accent and false with accent2.
     */
    public final GradientDrawable buildOvalDrawable(boolean secondAccent) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(secondAccent ? theme.accent : theme.accent2);
        return gradientDrawable;
    }

    public final Drawable buildRoundedDrawable(int fillColor, int strokeColor, float dpStrokeWidth, float cylCornerWidth, float cylCornerHeight) {
        if (theme.isCyber()) {
            return new CutCornerDrawable(fillColor, strokeColor, dpStrokeWidth * scale, cylCornerWidth * scale, 15);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(cylCornerHeight * scale);
        // A fully transparent stroke color skips the stroke; otherwise the width is truncated to
        // whole pixels with a minimum of 1, so width 1 at scale 0.75 gives 0 and is raised to 1,
        // while scale 2.625 gives 2.
        if (Color.alpha(strokeColor) != 0) {
            int strokePx = (int) (dpStrokeWidth * scale);
            if (strokePx < 1) {
                strokePx = 1;
            }
            gradientDrawable.setStroke(strokePx, strokeColor);
        }
        return gradientDrawable;
    }
}
