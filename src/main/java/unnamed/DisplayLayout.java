package unnamed;

import java.util.List;

/** The host's displays as laid out for the session. */
public final class DisplayLayout {
    public final List<DisplayInfo> displays;

    public DisplayLayout(List<DisplayInfo> displays) {
        this.displays = displays;
    }
}
