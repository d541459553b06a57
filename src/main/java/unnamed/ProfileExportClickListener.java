/*
 * Exports a chosen control profile as JSON and shares it through the system chooser, and reads
 * such JSON back into the database. onClick turns the chosen index into a config id (keys[which])
 * and a name (profiles), and toJson reads every config and element row for that id. importJson
 * writes the rows back under a fresh id inside one write transaction. Both directions drop
 * config_id from the row data, so an import always links the rows to the new id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/** The pick of a control profile to export: shares the profile (its settings and elements) as JSON. */
public final class ProfileExportClickListener implements DialogInterface.OnClickListener {
    public final String[] keys;
    public final LinkedHashMap profiles;
    public final ElementDatabase database;
    public final StreamSettings.SettingsFragment fragment;

    public ProfileExportClickListener(String[] keys, LinkedHashMap profiles, ElementDatabase database, StreamSettings.SettingsFragment fragment) {
        this.keys = keys;
        this.profiles = profiles;
        this.database = database;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Negative values of which, the dialog's button indices, and indices past the key list
        // only dismiss the dialog.
        if (which < 0 || which >= keys.length) {
            return;
        }
        try {
            // keys[which] must parse as a long config id; a NumberFormatException lands in the
            // catch below like any other export failure.
            String json = toJson(database, Long.parseLong(keys[which]), String.valueOf(profiles.get(keys[which])));
            Intent send = new Intent(Intent.ACTION_SEND).setType("application/json").putExtra(Intent.EXTRA_TEXT, json).putExtra(Intent.EXTRA_SUBJECT, String.valueOf(profiles.get(keys[which])));
            fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.crown_share_action_export)));
        } catch (Exception e) {
            // Any exception while building or sharing the JSON shows the export-failed toast
            // instead of propagating.
            DpUtils.showToast(fragment, R.string.toast_config_sync_export_failed, 1);
        }
    }

    /** A profile as JSON: its name, its config rows and its element rows. */
    public static String toJson(ElementDatabase database, long configId, String name) throws Exception {
        // importJson checks only the format tag; it never reads version or name.
        JSONObject profile = new JSONObject().put("format", "control_profile").put("version", 1).put("name", name);
        profile.put("config", rows(database, "config", configId));
        profile.put("elements", rows(database, "element", configId));
        return profile.toString();
    }

    private static JSONArray rows(ElementDatabase database, String table, long configId) throws Exception {
        JSONArray rows = new JSONArray();
        // Selects every column of the table for this one config id.
        Cursor cursor = database.readDb.query(table, null, "config_id = ?", new String[]{String.valueOf(configId)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    // Null columns are left out, so on import they take the table's default rather
                    // than an explicit null.
                    if (column.equals("config_id") || cursor.isNull(i)) {
                        continue;
                    }
                    // Integer columns stay JSON numbers; every other column type is written as the
                    // text getString returns.
                    row.put(column, cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i) : cursor.getString(i));
                }
                rows.put(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Stores a profile written by toJson under a new config id, which it returns. */
    public static long importJson(ElementDatabase database, String json) throws Exception {
        JSONObject profile = new JSONObject(json);
        if (!"control_profile".equals(profile.optString("format"))) {
            throw new IllegalArgumentException("Not a control profile");
        }
        // The new id is one past the largest existing id and at least 1: ids {1, 4} give 5, and no
        // ids give 1.
        long configId = 1;
        for (Long id : database.getIds()) {
            configId = Math.max(configId, id + 1);
        }
        // Both tables fill inside one transaction: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and rolls back every row, so no half-imported profile
        // remains.
        database.writeDb.beginTransaction();
        try {
            insertRows(database, "config", configId, profile.getJSONArray("config"));
            insertRows(database, "element", configId, profile.getJSONArray("elements"));
            database.writeDb.setTransactionSuccessful();
        } finally {
            database.writeDb.endTransaction();
        }
        // Listeners are told only after a committed import; a failure throws before this point.
        database.notifyChanged();
        return configId;
    }

    private static void insertRows(ElementDatabase database, String table, long configId, JSONArray rows) throws Exception {
        List<String> known;
        // A query with limit "0" returns no rows but still carries the table's column names, which
        // are used to skip JSON keys the table lacks.
        Cursor probe = database.writeDb.query(table, null, null, null, null, null, null, "0");
        try {
            known = Arrays.asList(probe.getColumnNames());
        } finally {
            probe.close();
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("config_id", configId);
            for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                String column = columns.next();
                // config_id always comes from the new id, never from the file, and keys that
                // aren't columns are skipped so they can't make the insert fail.
                if (column.equals("config_id") || !known.contains(column)) {
                    continue;
                }
                Object value = row.get(column);
                // JSON numbers are stored as longs, so a fractional number loses its fraction;
                // anything else, booleans and nested JSON included, is stored as its string form.
                if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, String.valueOf(value));
                }
            }
            // insert returns -1 on failure; the IOException aborts the transaction in importJson.
            if (database.writeDb.insert(table, null, values) < 0) {
                throw new IOException("Could not store a row of " + table);
            }
        }
    }
}
