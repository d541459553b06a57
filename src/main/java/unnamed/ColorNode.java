package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A node whose colour comes from a source, else from the provided locals. */
public final class ColorNode {
    public final LongValueSource colorSource;
    public final Map locals = new HashMap();

    public ColorNode(LongValueSource colorSource) {
        this.colorSource = colorSource;
    }
}
