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

    /** {"version":n,"schemes":[{"id","name","layout":{"keys":[...]}}]}, as SchemeStore reads it back. */
    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (Object item : schemes) {
                CustomScheme scheme = (CustomScheme) item;
                JSONObject layout = new JSONObject().put("keys", new JSONArray(scheme.getLayout().keys));
                list.put(new JSONObject().put("id", scheme.getId()).put("name", scheme.getName()).put("layout", layout));
            }
            return new JSONObject().put("version", version).put("schemes", list).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
