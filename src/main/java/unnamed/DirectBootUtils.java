/*
 * Tells whether Gservices may be read yet: on Android 7.0 (API 24) and later the user must have
 * unlocked the device first.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/** Guards Gservices reads: before the user unlocks the device its credential storage cannot be read. */
public final class DirectBootUtils {
    private static volatile boolean unlocked;

    private DirectBootUtils() {}

    /** Whether the device has direct boot, so reads must wait for the user to unlock it. */
    public static boolean supportsDirectBoot() {
        // API 24 is the first Android level with direct boot.
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Whether the user has unlocked the device; once true it stays true. */
    public static boolean isUserUnlocked(Context context) {
        if (unlocked) {
            return true;
        }
        UserManager users = context.getSystemService(UserManager.class);
        // With no UserManager service the device is treated as unlocked.
        boolean now = users == null || users.isUserUnlocked();
        // A false result is stored too, but only a true one short-circuits later calls, so a
        // locked device is asked again each time.
        unlocked = now;
        return now;
    }
}
