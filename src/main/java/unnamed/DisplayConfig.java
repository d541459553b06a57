package unnamed;

import java.util.List;

/** The display choice for a CyberBase launch: the host's displays, and whether to offer the choice even without any. */
public final class DisplayConfig {
    public final List<DisplayEntry> displays;
    public final boolean alwaysShow;

    public DisplayConfig(List<DisplayEntry> displays, boolean alwaysShow) {
        // Null is refused, but an empty list is accepted.
        if (displays == null) {
            throw new NullPointerException("displays");
        }
        this.displays = displays;
        this.alwaysShow = alwaysShow;
    }
}
