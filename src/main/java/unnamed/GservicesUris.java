/*
 * Holds the provider URI as a parsed constant, so it is built only once.
 */
package unnamed;

import android.net.Uri;

/** Content URIs of Google Play services' Gservices settings provider. */
public final class GservicesUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private GservicesUris() {}
}
