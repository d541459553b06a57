package unnamed;

import androidx.preference.Preference;

/**
 * Told when the user taps a preference.
 */
public interface PreferenceClickListener {
    /**
     * Called once per tap; the tapped preference is passed so one listener can serve several.
     */
    void onPreferenceClick(Preference preference);
}
