package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * LocaleList exists from API 24 on, so call this only there.
 */
public final class Api24Impl {
    private Api24Impl() {}

    public static LocaleList forLocales(Locale... locales) {
        return new LocaleList(locales);
    }
}
