package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.limelight.thor.cyberpalm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The custom keyboard's cyber look (outlined keys on the void background) and its saved key scheme. */
public final class KeyboardLayout {
    public static final String SCHEME_PREFS = "custom_key_scheme";
    public static final String SCHEME_KEY = "scheme_json";
    public final int cyberText;
    public final int outline;
    public final int accent;
    public final int keyFill;

    public KeyboardLayout(Context context) {
        this.cyberText = context.getColor(R.color.cg_cyber_android_text_primary);
        this.outline = context.getColor(R.color.cg_cyber_android_outline);
        this.accent = context.getColor(R.color.cg_cyber_accent);
        this.keyFill = context.getColor(R.color.cg_cyber_android_container);
    }

    public static Drawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getColor(R.color.cg_cyber_bg_void));
        return drawable;
    }

    /** An outlined key: accent outline when selected; bit 2 of mask keeps the default 4 dp corner. */
    public static Drawable createKeyBackground(KeyboardLayout layout, Context context, boolean selected, int mask) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(((mask & 4) != 0 ? 4 : 6) * density);
        drawable.setColor(layout.keyFill);
        drawable.setStroke(Math.max(1, (int) (density * (selected ? 2 : 1))), selected ? layout.accent : layout.outline);
        return drawable;
    }

    /** Stores the edited keys (null for an empty slot) and keys per row as JSON in the app's preferences. */
    public static void saveScheme(Context context, PolyVector selection) {
        JSONArray keys = new JSONArray();
        try {
            for (Object item : (List) selection.items) {
                if (item == null) {
                    keys.put(JSONObject.NULL);
                    continue;
                }
                KeyDef key = (KeyDef) item;
                keys.put(new JSONObject().put("name", key.getName()).put("label", key.getLabel())
                        .put("type", key.getSpec().getType().name()).put("values", new JSONArray(key.getSpec().getValues()))
                        .put("width", key.getWidth()).put("height", key.getHeight()));
            }
            String json = new JSONObject().put("rows", selection.rows).put("keys", keys).toString();
            context.getSharedPreferences(SCHEME_PREFS, 0).edit().putString(SCHEME_KEY, json).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
