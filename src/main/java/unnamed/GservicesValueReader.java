/*
 * Queries the settings provider for one key and returns the string at column index 1 of the first
 * row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

/** Reads the Gservices value of key b for the loader a (whose first is a Context). */
public final class GservicesValueReader {
    public ConfigHelper loader;
    public String key;

    /** The value stored under b, or null when the provider has none. */
    public Object readValue() {
        Context context = (Context) loader.first;
        // The key is the only selection argument; projection, selection and sort order are null.
        Cursor cursor = context.getContentResolver().query(GservicesUris.CONTENT_URI, null, null, new String[] {key}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor yields null, and the finally block closes the cursor even when
            // reading throws.
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
