package unnamed;

import java.util.Set;

/** A registered component: the keys it provides, its dependencies, its kind (0 single value, 1 set element) and eagerness (0 lazy, 1 always eager, 2 eager in the default app). */
public final class ComponentSpec {
    public final String name;
    public final Set<ServiceKey> providedKeys;
    public final Set<Dependency> dependencies;
    public final int kind;
    public final int eagerness;

    public ComponentSpec(String name, Set<ServiceKey> providedKeys, Set<Dependency> dependencies, int kind, int eagerness) {
        // The sets are stored as given. kind and eagerness take the codes listed in the class
        // comment.
        this.name = name;
        this.providedKeys = providedKeys;
        this.dependencies = dependencies;
        this.kind = kind;
        this.eagerness = eagerness;
    }

    @Override
    public String toString() {
        // An unnamed spec shows its provided keys instead.
        return "Component<" + (name != null ? name : providedKeys) + ">";
    }
}
