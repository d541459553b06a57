package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Where the custom schemes are kept: a JSON text (SchemeList.toJson) under key in preferences. */
public final class SchemeStore {
    /**
     * Both are kept as Object; loadSchemes casts them back to SharedPreferences and String.
     */
    public final Object preferences;
    public final Object key;

    public SchemeStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /** The stored schemes; none when nothing is stored or the text cannot be read. */
    public List<CustomScheme> loadSchemes() {
        String text = ((SharedPreferences) preferences).getString((String) key, null);
        List<CustomScheme> schemes = new ArrayList<>();
        if (text == null) {
            return schemes;
        }
        try {
            JSONArray list = new JSONObject(text).optJSONArray("schemes");
            // A missing or non-array "schemes" entry yields no schemes rather than an error.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject scheme = list.getJSONObject(i);
                JSONObject layout = scheme.optJSONObject("layout");
                JSONArray keys = layout != null ? layout.optJSONArray("keys") : null;
                List<KeyDef> keyDefs = new ArrayList<>();
                for (int k = 0; keys != null && k < keys.length(); k++) {
                    JSONObject key = keys.optJSONObject(k);
                    // JSON null or any non-object entry stays a null slot, matching how SchemeList
                    // writes empty slots.
                    if (key == null) {
                        keyDefs.add(null);
                        continue;
                    }
                    // All other fields of a key are required; a missing one throws and discards
                    // every scheme.
                    JSONArray values = key.getJSONArray("values");
                    List<Integer> codes = new ArrayList<>();
                    for (int v = 0; v < values.length(); v++) {
                        codes.add(values.getInt(v));
                    }
                    keyDefs.add(new KeyDef(key.getString("name"), key.getString("label"),
                            new KeySpec(ValueType.valueOf(key.getString("type")), codes), key.getInt("width"), key.getInt("height")));
                }
                // A missing layout or size falls back to 14; a layout without keys gets an empty
                // key list.
                int size = layout != null ? layout.optInt("size", 14) : 14;
                // id is required, and a missing name becomes empty.
                schemes.add(new CustomScheme(scheme.getString("id"), scheme.optString("name", ""), new KeyLayout(size, keyDefs)));
            }
        } catch (JSONException e) {
            // All or nothing: one unreadable entry also discards the schemes already read.
            schemes.clear();
        }
        return schemes;
    }
}
