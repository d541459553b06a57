package unnamed;

import java.util.HashSet;

/**
 * A component in the dependency graph: the components it needs and the ones that need it.
 */
public final class DependencyNode {
    public final ComponentDef def;
    /**
     * Both sets start empty and stay mutable; only the references are final.
     */
    public final HashSet dependencies = new HashSet();
    public final HashSet dependents = new HashSet();

    public DependencyNode(ComponentDef def) {
        this.def = def;
    }
}
