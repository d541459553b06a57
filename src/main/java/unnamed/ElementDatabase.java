package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * The on-screen control database: table element holds one row per element of a config, table
 * config holds each config's settings as key/value rows (config_name, touch_mode, ...).
 */
public final class ElementDatabase extends SQLiteOpenHelper {
    /**
     * File name of the database; both the element and config tables live in it.
     */
    public static final String NAME = "super_config.db";
    public final SQLiteDatabase writeDb;
    public final SQLiteDatabase readDb;
    private final ArrayList<Runnable> changeListeners = new ArrayList<>();

    public ElementDatabase(Context context) {
        super(context, NAME, null, 1);
        // Opening the writable handle here runs onCreate on first use, so both tables exist before
        // any query.
        this.writeDb = getWritableDatabase();
        this.readDb = getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Element ids are unique only within a config, because the key is (config_id, element_id).
        // element_layer is 50 when an insert leaves it out.
        db.execSQL("CREATE TABLE element (config_id INTEGER NOT NULL, element_id INTEGER NOT NULL,"
                + " element_type INTEGER NOT NULL, element_value TEXT, element_middle_value TEXT,"
                + " element_up_value TEXT, element_down_value TEXT, element_left_value TEXT, element_right_value TEXT,"
                + " element_text TEXT, element_mode INTEGER, element_sense INTEGER, element_flag1 INTEGER,"
                + " element_width INTEGER NOT NULL, element_height INTEGER NOT NULL, element_layer INTEGER DEFAULT 50,"
                + " element_central_x INTEGER NOT NULL, element_central_y INTEGER NOT NULL,"
                + " element_radius INTEGER, element_thick INTEGER, element_color INTEGER,"
                + " element_pressed_color INTEGER, element_background_color INTEGER,"
                + " normalTextColor INTEGER, pressedTextColor INTEGER, textSizePercent INTEGER,"
                + " extra_attributes TEXT, PRIMARY KEY (config_id, element_id))");
        // One row per setting of a config; updateValues relies on this key to overwrite instead of
        // duplicating.
        db.execSQL("CREATE TABLE config (config_id INTEGER NOT NULL, config_key TEXT NOT NULL, config_value TEXT,"
                + " PRIMARY KEY (config_id, config_key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void notifyChanged() {
        // Runs over a copy, so a listener that adds another listener does not break the loop. The
        // new one first runs on the next change.
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    public void update(long configId, long elementId, ContentValues values) {
        // Matches at most one row; if none matches, nothing changes but listeners are still told.
        writeDb.update("element", values, "config_id = ? AND element_id = ?",
                new String[]{String.valueOf(configId), String.valueOf(elementId)});
        notifyChanged();
    }

    /** A config setting, or fallback when the config has none. */
    public Object getValue(long configId, String key, Object fallback) {
        Cursor cursor = readDb.query("config", new String[]{"config_value"}, "config_id = ? AND config_key = ?",
                new String[]{String.valueOf(configId), key}, null, null, null);
        try {
            // Stored values come back as strings, whatever type the fallback has. A row whose
            // value is NULL gives null, not the fallback.
            return cursor.moveToFirst() ? cursor.getString(0) : fallback;
        } finally {
            cursor.close();
        }
    }

    public void updateValues(long configId, ContentValues values) {
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            ContentValues row = new ContentValues();
            row.put("config_id", configId);
            row.put("config_key", entry.getKey());
            // Every value is stored as text, for example the Boolean true as "true"; a null value
            // stays SQL NULL.
            row.put("config_value", entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            writeDb.insertWithOnConflict("config", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Listeners run once per call, even when values is empty.
        notifyChanged();
    }

    /** The ids of all configs, oldest first. */
    public ArrayList<Long> getIds() {
        ArrayList<Long> ids = new ArrayList<>();
        // Ascending id. A config with elements but no setting row is not listed.
        Cursor cursor = readDb.rawQuery("SELECT DISTINCT config_id FROM config ORDER BY config_id", null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
