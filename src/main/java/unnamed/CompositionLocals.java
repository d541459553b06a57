package unnamed;

import java.util.Map;

/** A local value looked up through a node, with a default when none is provided. */
public final class CompositionLocals {
    public final Object defaultValue;

    public CompositionLocals(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static Object currentValueOf(ColorNode node, CompositionLocals local) {
        Map provided = node.locals;
        // containsKey lets a provided null come back as null rather than the default.
        return provided.containsKey(local) ? provided.get(local) : local.defaultValue;
    }
}
