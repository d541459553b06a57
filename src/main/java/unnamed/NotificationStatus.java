/*
 * Static helpers that pass straight through to NotificationManager to read whether notifications
 * are enabled and the manager's importance level.
 */
package unnamed;

import android.app.NotificationManager;

public abstract class NotificationStatus {

    public static boolean areNotificationsEnabled(final NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(final NotificationManager notificationManager) {
        return notificationManager.getImportance();
    }
}
