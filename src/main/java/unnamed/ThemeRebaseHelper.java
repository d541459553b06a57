package unnamed;

import android.content.res.Resources;

/**
 * Helper for accessing features in {@link Resources.Theme}.
 */
public abstract class ThemeRebaseHelper {

    /**
     * Rebases the given theme.
     */
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
