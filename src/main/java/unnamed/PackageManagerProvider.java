package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks packages up through a context's package manager.
 */
public final class PackageManagerProvider {
    public final Context context;

    public PackageManagerProvider(Context context) {
        this.context = context;
    }

    public static PackageManagerProvider getInstance(Context context) {
        // Prefers the application context so that a shorter-lived context is not held. The given
        // context is used when that is null.
        return new PackageManagerProvider(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * The argument order is the reverse of PackageManager.getPackageInfo(name, flags).
     */
    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
