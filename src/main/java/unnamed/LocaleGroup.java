package unnamed;

import java.util.Iterator;
import java.util.List;

/** An ordered list of locales for text. */
public final class LocaleGroup implements Iterable<LocaleKey> {
    public final List<LocaleKey> locales;

    public LocaleGroup(List<LocaleKey> locales) {
        this.locales = locales;
    }

    @Override
    public Iterator<LocaleKey> iterator() {
        // Iterates the list given to the constructor, in its order.
        return locales.iterator();
    }
}
