package unnamed;

import android.net.Uri;

/** Content URIs of Google Play services' Gservices settings provider. */
public final class mw4 {
    /**
     * Parsed once when the class loads and shared by every caller.
     */
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");

    private mw4() {}
}
