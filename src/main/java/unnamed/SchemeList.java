package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The stored list of custom schemes, with the version of its format. */
public final class SchemeList {
    public final int version;
    public final List schemes;

    public SchemeList(int version, List schemes) {
        this.version = version;
        this.schemes = schemes;
    }

    /**
     * {"version":n,"schemes":[{"id","name","layout":{"size","keys":[{"name","label","type","values","width","height"} or null]}}]},
     * as SchemeStore reads it back.
     */
    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (Object item : schemes) {
                CustomScheme scheme = (CustomScheme) item;
                JSONArray keys = new JSONArray();
                for (Object slot : scheme.getLayout().keys) {
                    KeyDef key = (KeyDef) slot;
                    // A null key is written as JSON null, so the remaining slots keep their
                    // positions in the layout.
                    keys.put(key == null ? JSONObject.NULL : new JSONObject().put("name", key.name).put("label", key.label)
                            .put("type", key.spec.type.name()).put("values", new JSONArray(key.spec.values))
                            .put("width", key.width).put("height", key.height));
                }
                JSONObject layout = new JSONObject().put("size", scheme.getLayout().size).put("keys", keys);
                list.put(new JSONObject().put("id", scheme.getId()).put("name", scheme.getName()).put("layout", layout));
            }
            return new JSONObject().put("version", version).put("schemes", list).toString();
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of toJson need not handle JSONException.
            throw new IllegalStateException(e);
        }
    }
}
