package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the rounded, outlined backgrounds of focusable items from its fill and border colours.
 */
public final class BackgroundFactory {
    public final Context context;
    public int baseColor;
    public int normalFill;
    public int focusedFill;
    public int normalColor;
    public int focusColor;

    public BackgroundFactory(Context context, int baseColor, int normalFill, int focusedFill, int normalColor, int focusColor) {
        this.context = context;
        this.baseColor = baseColor;
        this.normalFill = normalFill;
        this.focusedFill = focusedFill;
        this.normalColor = normalColor;
        this.focusColor = focusColor;
    }

    public final float dpToPx(int dp) {
        // Scales by display density without rounding, e.g. 4dp at density 2.75 gives 11.0px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** A rounded rectangle filled with fillColor and outlined 1dp wide in strokeColor. */
    public final GradientDrawable createBackground(int fillColor, int strokeColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        // cornerRadius is in pixels, so convert dp values with dpToPx first.
        drawable.setCornerRadius(cornerRadius);
        // Rounded, but never below 1px, so the outline stays visible where 1dp would round to 0.
        drawable.setStroke(Math.max(1, Math.round(dpToPx(1))), strokeColor);
        return drawable;
    }
}
