package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Drawable loading against the context's theme. */
public final class DrawableUtils {
    private DrawableUtils() {}

    /** The drawable resource, or null when the resource does not exist. */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            // Loads with the context's theme, so theme attributes in the drawable resolve.
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
