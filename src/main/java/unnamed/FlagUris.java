package unnamed;

import android.net.Uri;

/**
 * Content URIs of the phenotype flag provider, one per config package.
 */
public final class FlagUris {
    private FlagUris() {}

    public static Uri contentUri(String configPackage) {
        // The package name is URI-encoded, so a slash in it becomes %2F and stays in one path
        // segment.
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(configPackage));
    }
}
