package unnamed;

import androidx.preference.Preference;

/**
 * Told when the user changes a preference; returning false keeps the old value.
 */
public interface PreferenceChangeListener {
    /**
     * newValue is not stored yet; the old value stays until this returns true.
     */
    boolean onPreferenceChange(Preference preference, Object newValue);
}
