package unnamed;

import java.util.List;

/** The Windows displays a host reported, with the display to select first (the primary one, else the first). */
public final class DisplayResults {
    public final String host;
    public final List<DisplayInfo> displays;
    public final DisplayInfo selected;

    public DisplayResults(String host, List<DisplayInfo> displays, DisplayInfo selected) {
        this.host = host;
        this.displays = displays;
        this.selected = selected;
    }

    /** The results for host, or null when the list is empty. */
    public static DisplayResults build(String host, List<DisplayInfo> displays) {
        // An empty list yields null, so callers must handle having no results.
        if (displays.isEmpty()) {
            return null;
        }
        // The first display is the fallback. The first primary one replaces it, and later
        // primaries are ignored.
        DisplayInfo selected = displays.get(0);
        for (DisplayInfo display : displays) {
            if (display.primary) {
                selected = display;
                break;
            }
        }
        return new DisplayResults(host, displays, selected);
    }
}
