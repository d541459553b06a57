package unnamed;

import android.os.LocaleList;

/** Locale list backed by the platform LocaleList (API 24+). */
public final class LocaleListPlatformImpl implements LocaleListImpl {
    public final LocaleList localeList;

    public LocaleListPlatformImpl(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another platform-backed list; a LocaleListBaseImpl with the same locales
        // is not equal.
        return other instanceof LocaleListPlatformImpl && this.localeList.equals(((LocaleListPlatformImpl) other).localeList);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }
}
