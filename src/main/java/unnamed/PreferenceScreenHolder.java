package unnamed;

import androidx.preference.PreferenceScreen;

/** Keeps the preference screen a preference sits on, once it is attached. */
public final class PreferenceScreenHolder {
    /**
     * Not final, so the screen can be replaced after construction.
     */
    public PreferenceScreen screen;

    public PreferenceScreenHolder(PreferenceScreen screen) {
        this.screen = screen;
    }
}
