package unnamed;

import java.util.Set;

/** A component registration: the types it provides, its requirements and its mode (0 single value, 1 set element). */
public final class ComponentDef {
    public final String name;
    public final Set<ComponentType> provides;
    public final Set<Requirement> requirements;
    public final int mode;

    public ComponentDef(String name, Set<ComponentType> provides, Set<Requirement> requirements, int mode) {
        this.name = name;
        this.provides = provides;
        this.requirements = requirements;
        // mode must be 0 for a single value or 1 for a set element.
        this.mode = mode;
    }

    @Override
    public String toString() {
        // An unnamed component shows its provided types, e.g. Component<[java.lang.Runnable]>.
        return "Component<" + (name != null ? name : provides) + ">";
    }
}
