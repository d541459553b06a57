package unnamed;

import android.content.SharedPreferences;

/** Lets the user choose which installation to use; the choice is kept in preferences. */
public final class InstallPanel {
    public final SharedPreferences prefs;
    public String selectedId;

    public InstallPanel(SharedPreferences prefs) {
        this.prefs = prefs;
        // Null until the user has chosen an installation for the first time.
        this.selectedId = prefs.getString("selected_install", null);
    }

    public void select(String id) {
        selectedId = id;
        // apply() writes to disk in the background, while selectedId changes at once.
        prefs.edit().putString("selected_install", id).apply();
    }
}
