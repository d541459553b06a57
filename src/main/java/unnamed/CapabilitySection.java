package unnamed;

import java.util.List;

/** One section of the capability diagnostics: a badge, a title and its PanelItems. */
public final class CapabilitySection {
    public final String badge;
    public final String title;
    public final List<PanelItem> items;

    public CapabilitySection(String badge, String title, List<PanelItem> items) {
        this.badge = badge;
        this.title = title;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CapabilitySection)) {
            return false;
        }
        CapabilitySection section = (CapabilitySection) other;
        // Fields must be non-null. items compare with List.equals, element by element in order.
        return this.badge.equals(section.badge) && this.title.equals(section.title) && this.items.equals(section.items);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals, so equal sections hash alike.
        return (this.badge.hashCode() * 31 + this.title.hashCode()) * 31 + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "CapabilitySection(badge=" + this.badge + ", title=" + this.title + ", items=" + this.items + ')';
    }
}
