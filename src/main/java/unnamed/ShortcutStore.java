/*
 * Keeps user terminal shortcuts as one JSON array string under a single preferences key. add and
 * remove each read the whole list with getAll, change it in memory and write it all back through
 * save.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The user's own terminal shortcuts, kept as a JSON array in the app's preferences. */
public final class ShortcutStore {
    public static final String PREFS = "CyberPalmTerminalShortcuts";
    public static final String KEY = "shortcuts";
    public final SharedPreferences prefs;

    public ShortcutStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<ShortcutEntry> getAll() {
        ArrayList<ShortcutEntry> entries = new ArrayList<>();
        try {
            // A missing key parses as an empty array. A malformed entry stops the read with a
            // warning, and the entries parsed before it are still returned.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                entries.add(new ShortcutEntry(0, item.getString("id"), item.getString("label"), item.getString("keys")));
            }
        } catch (JSONException e) {
            AppLogger.logger.warning("Terminal shortcuts unreadable: " + e.getMessage());
        }
        return entries;
    }

    /** Checks the keys (shortcutToBytes throws on a bad one) and appends a new entry. */
    public ShortcutEntry add(String label, String keys) {
        KeyShortcuts.shortcutToBytes(keys);
        // Each id is user- plus a random UUID, so adding the same label and keys twice makes two
        // distinct entries.
        ShortcutEntry entry = new ShortcutEntry(0, "user-" + UUID.randomUUID(), label, keys);
        List<ShortcutEntry> entries = getAll();
        entries.add(entry);
        save(entries);
        return entry;
    }

    public void remove(ShortcutEntry entry) {
        List<ShortcutEntry> entries = getAll();
        // Matches on the id, which save writes from command. An unknown id leaves the list
        // unchanged, but it is still rewritten.
        entries.removeIf(e -> e.command.equals(entry.command));
        save(entries);
    }

    private void save(List<ShortcutEntry> entries) {
        JSONArray array = new JSONArray();
        try {
            for (ShortcutEntry e : entries) {
                array.put(new JSONObject().put("id", e.command).put("label", e.label).put("keys", e.sequence));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getAll sees the change.
        prefs.edit().putString(KEY, array.toString()).apply();
    }
}
