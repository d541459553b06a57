package unnamed;

import android.os.Build;

/** Whether the platform has device-protected (direct boot) storage. */
public final class DirectBootSupport {
    private DirectBootSupport() {
    }

    public static boolean isAvailable() {
        // API 24 is Android N, the first release with device-protected storage.
        return Build.VERSION.SDK_INT >= 24;
    }
}
