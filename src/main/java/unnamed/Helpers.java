package unnamed;

import android.app.Activity;

public final class Helpers {
    private Helpers() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder, which keeps both strings afterwards.
        return builder.append(first).append(second).toString();
    }

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActive(Activity activity) {
        // A null activity counts as inactive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
