package unnamed;

import java.util.List;

/** What the session panel shows of the displays: the list and the primary one. */
public final class DisplayContent {
    public final List<DisplayInfo> displays;
    public final DisplayInfo primary;

    /**
     * No checks here, so either field may be null as passed.
     */
    public DisplayContent(List<DisplayInfo> displays, DisplayInfo primary) {
        this.displays = displays;
        this.primary = primary;
    }
}
