package unnamed;

import android.content.Context;
import android.database.Cursor;

/** Reads the Gservices value of key b for the loader a (whose first is a Context). */
public final class GservicesValueReader {
    public ConfigHelper a;
    public String b;

    /** The value stored under b, or null when the provider has none. */
    public Object b() {
        Context context = (Context) a.first;
        Cursor cursor = context.getContentResolver().query(GservicesUris.a, null, null, new String[] {b}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
