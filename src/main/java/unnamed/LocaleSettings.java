package unnamed;

import java.util.Collections;
import java.util.List;

/** A list of text locales, the first one preferred. */
public final class LocaleSettings {
    public final List<LocaleKey> locales;

    public LocaleSettings(List<LocaleKey> locales) {
        // A read-only view, so later changes to the passed list still show through.
        this.locales = Collections.unmodifiableList(locales);
    }

    public LocaleKey get(int index) {
        // Index 0 is the preferred locale.
        return locales.get(index);
    }

    public int size() {
        return locales.size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleSettings && locales.equals(((LocaleSettings) other).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }
}
