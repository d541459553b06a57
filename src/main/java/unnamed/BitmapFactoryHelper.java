package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

/** Bitmap configs that exist only on newer API levels. */
public final class BitmapFactoryHelper {
    private BitmapFactoryHelper() {}

    /** Bitmap.Config.HARDWARE (API 26); null below, where no bitmap can have it. */
    public static Bitmap.Config getHardwareConfig() {
        // Callers must handle null on API levels below 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.HARDWARE : null;
    }
}
