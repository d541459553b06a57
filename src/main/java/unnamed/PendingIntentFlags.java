/*
 * Holds the mutable PendingIntent flag bit on API 31 and up, and zero below.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int PENDING_INTENT_MUTABLE = (Build.VERSION.SDK_INT >= 31 ? 1 << 25 : 0);

}
