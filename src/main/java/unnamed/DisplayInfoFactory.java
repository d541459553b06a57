package unnamed;

import java.util.Collections;

/** Builds the DisplayInfo of the device's own screen: the built-in, primary and active display. */
public final class DisplayInfoFactory {
    private DisplayInfoFactory() {}

    public static DisplayInfo create() {
        // Both scales are null (unknown), and scaling cannot be set on the local screen.
        return new DisplayInfo(null, null, "Built-in display", "local", "Built-in display",
                Collections.emptyList(), true, false);
    }
}
