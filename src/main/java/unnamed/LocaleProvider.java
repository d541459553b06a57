/*
 * Supplies a Locale for a given string and exposes the current LocaleSettings.
 */
package unnamed;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocaleFor(String str);

    LocaleSettings getSettings();
}
