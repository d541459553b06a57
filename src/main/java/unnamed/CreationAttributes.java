package unnamed;

import java.util.LinkedHashMap;

/** A mutable copy of a registry's creation attributes, handed to a ResolverFactory. */
public final class CreationAttributes {
    public final LinkedHashMap attributes = new LinkedHashMap();

    public CreationAttributes(Registry initial) {
        // A separate map: later changes here do not reach the registry's own map.
        this.attributes.putAll(initial.attributes);
    }
}
