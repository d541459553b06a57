package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Resource lookups that androidx core backports. */
public final class ResourceUtils {
    private ResourceUtils() {}

    /** The bundled font resId, or null when it cannot be loaded. */
    public static Typeface getFont(Context context, int resId) {
        // Goes through ResourcesCompat so bundled fonts also load on older platform versions.
        return ResourcesCompat.getFont(context, resId);
    }
}
