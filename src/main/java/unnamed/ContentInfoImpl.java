package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/** Content an input method offers (URI, description, optional link); from API 25 it wraps the platform's InputContentInfo. */
public final class ContentInfoImpl {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final Object platformInfo;

    /**
     * The three arguments are stored as passed; only the platform object is derived from them.
     */
    public ContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        // InputContentInfo exists from API 25 on. Below that, platformInfo stays null, and
        // requestPermission and unwrap have nothing to work with.
        this.platformInfo = Build.VERSION.SDK_INT >= 25 ? new InputContentInfo(contentUri, description, linkUri) : null;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public ClipDescription getDescription() {
        return description;
    }

    public Uri getLinkUri() {
        return linkUri;
    }

    /** Asks for temporary read access to the content URI; only the platform object can grant it. */
    public void requestPermission() {
        if (platformInfo != null) {
            ((InputContentInfo) platformInfo).requestPermission();
        }
    }

    /** The platform InputContentInfo, or null before API 25. */
    public Object unwrap() {
        return platformInfo;
    }
}
