package unnamed;

import java.util.Locale;

/** One locale of a text locale list, compared by its language tag. */
public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocaleKey)) return false;
        // Locales with equal language tags are equal; hashCode uses the same tag to stay
        // consistent.
        return locale.toLanguageTag().equals(((LocaleKey) other).locale.toLanguageTag());
    }

    @Override
    public int hashCode() {
        return locale.toLanguageTag().hashCode();
    }

    @Override
    public String toString() {
        return locale.toLanguageTag();
    }
}
