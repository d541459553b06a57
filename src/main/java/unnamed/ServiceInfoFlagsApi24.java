package unnamed;

import android.content.pm.PackageManager;

public final class ServiceInfoFlagsApi24 {
    private ServiceInfoFlagsApi24() {}

    public static int getDisabledComponentFlag() {
        return PackageManager.MATCH_DISABLED_COMPONENTS;
    }
}
