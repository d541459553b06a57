package unnamed;

import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** Hands content to a view's receive-content handling; returns what the view did not use, or null. */
public final class ViewContentHelper {
    private ViewContentHelper() {}

    public static Object performReceiveContent(View view, Object payload) {
        if (payload instanceof ContentInfo) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        return ViewCompat.performReceiveContent(view, (ContentInfoCompat) payload);
    }
}
