package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout tree that composition emits: its measure policy, composition locals,
 * key hash, modifier and density, and its children.
 */
public final class LayoutNode {
    public MeasurePolicy measurePolicy;
    /** The composition locals (a TypedMap) the node was composed with. */
    public Object localMap;
    public int compositeKeyHash;
    public ScopeState modifier;
    public Density density = new DensityImpl(1.0f, 1.0f);
    public final List<LayoutNode> children = new ArrayList<>();
}
