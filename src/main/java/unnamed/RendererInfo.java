package unnamed;

import android.content.SharedPreferences;

/**
 * The GPU renderer string and build fingerprint last seen, and the preferences they are saved to.
 */
public final class RendererInfo {
    public final SharedPreferences preferences;
    public String renderer;
    public String fingerprint;

    public RendererInfo(SharedPreferences preferences) {
        this.preferences = preferences;
        // Each field is null when nothing was saved under its key yet, as on a first run.
        this.renderer = preferences.getString("Renderer", null);
        this.fingerprint = preferences.getString("Fingerprint", null);
    }
}
