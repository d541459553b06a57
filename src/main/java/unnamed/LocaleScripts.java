package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public final class LocaleScripts {
    private LocaleScripts() {}

    /** The locale's script, or the likely script of its language and region when none is set. */
    public static String scriptOf(Locale locale) {
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return script;
        }
        // Fills in likely subtags; for example, a bare ru locale yields script Cyrl.
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }
}
