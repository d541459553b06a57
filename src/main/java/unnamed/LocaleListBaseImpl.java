package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/** Locale list kept in a plain array, duplicates dropped, for platforms before API 24. */
public final class LocaleListBaseImpl implements LocaleListImpl {
    public final Locale[] locales;

    public LocaleListBaseImpl(Locale[] locales) {
        // LinkedHashSet drops duplicates and keeps first-seen order: [en, fr, en] becomes [en,
        // fr].
        this.locales = new LinkedHashSet<>(Arrays.asList(locales)).toArray(new Locale[0]);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListBaseImpl && Arrays.equals(this.locales, ((LocaleListBaseImpl) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.locales);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        // Joined by commas with no spaces, for example [en_US,fr].
        for (int i = 0; i < this.locales.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(this.locales[i]);
        }
        return sb.append(']').toString();
    }
}
