package unnamed;

import android.content.pm.PackageInfo;

/** PackageInfo members of API 28 and later, kept apart so older releases never load them. */
public final class PackageInfoHelper {
    private PackageInfoHelper() {}

    public static long getLongVersionCode(PackageInfo info) {
        // Callers must check for API 28 or later first, because earlier releases lack this method.
        return info.getLongVersionCode();
    }
}
