package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The host's displays as laid out for the session. */
public final class DisplayLayout {
    public final List<DisplayInfo> displays;

    /**
     * Keeps the given list itself, not a copy.
     */
    public DisplayLayout(List<DisplayInfo> displays) {
        this.displays = displays;
    }

    /**
     * The displays of the host's scale reply, each taking its mode (kind, "v" for virtual) and whether it is active (the host's
     * selected display) from the display entries of the same reply, entry i for display i.
     */
    public DisplayLayout(List<DisplayInfo> displays, List<DisplayEntry> entries) {
        // Builds a new list. Displays beyond the end of entries are kept unchanged.
        this.displays = new ArrayList<>(displays.size());
        for (int i = 0; i < displays.size(); i++) {
            this.displays.add(i < entries.size() ? new DisplayInfo(displays.get(i), entries.get(i).kind, entries.get(i).selected) : displays.get(i));
        }
    }
}
