/*
 * Wraps a list of locales behind a LocaleListImpl. On API 24 and later the impl is backed by the
 * platform LocaleList, and on earlier versions by a plain array. Comma-separated language tags are
 * parsed one at a time into locales. Equality, hashing and text output all delegate to the wrapped
 * impl.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = forLocales(new Locale[0]);
    public final LocaleListImpl impl;

    public LocaleListCompat(LocaleListImpl impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLanguageTags(String string) {
        if (string != null && !string.isEmpty()) {
            // The -1 limit keeps trailing empty fields, so "en," yields two entries and the empty
            // second tag is still passed to the parser.
            String[] stringArray = string.split(",", -1);
            Locale[] localeArray = new Locale[stringArray.length];
            for (int i = 0; i < localeArray.length; ++i) {
                localeArray[i] = LocaleUtils.parseLocaleTag(stringArray[i]);
            }
            return LocaleListCompat.forLocales(localeArray);
        }
        // Null or empty input returns the shared EMPTY instance rather than building a new list.
        return EMPTY;
    }

    public static LocaleListCompat forLocales(Locale ... localeArray) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = Api24Impl.forLocales(localeArray);
            return new LocaleListCompat(new LocaleListPlatformImpl(localeList));
        }
        return new LocaleListCompat(new LocaleListBaseImpl(localeArray));
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof LocaleListCompat) {
            LocaleListCompat other = (LocaleListCompat) object;
            if (this.impl.equals(other.impl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
