package unnamed;

import android.os.Build;
import android.os.Process;
import android.os.UserManager;

/**
 * Tells whether the per-context cache must not be used: while a device is still locked after boot
 * (direct boot), credential-protected storage cannot be read.
 */
public final class CacheGuard {
    private CacheGuard() {}

    public static volatile UserManager userManager;

    public static boolean isBlocked() {
        UserManager manager = userManager;
        // Below API 24 there is no direct boot. With no UserManager set, the cache also counts as
        // usable.
        if (Build.VERSION.SDK_INT < 24 || manager == null) {
            return false;
        }
        return !manager.isUserUnlocked(Process.myUserHandle());
    }
}
