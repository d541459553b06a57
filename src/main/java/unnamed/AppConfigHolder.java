package unnamed;

import android.content.Context;

/** Process-wide app configuration holder, bound to the application context. */
public final class AppConfigHolder {
    /**
     * This is not set here and stays null until assigned.
     */
    public static AppConfigHolder INSTANCE;
    public final Context context;

    public AppConfigHolder(Context context) {
        this.context = context;
    }
}
