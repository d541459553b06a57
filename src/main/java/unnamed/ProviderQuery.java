package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** A font-provider query through a content provider client. */
public interface ProviderQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    /**
     * Releases the content provider client once querying is done.
     */
    void close();
}
