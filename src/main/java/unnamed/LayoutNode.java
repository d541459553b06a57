package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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
    /**
     * Starts as a DensityImpl(1, 1) until a density is set.
     */
    public Density density = new DensityImpl(1.0f, 1.0f);
    public final List<LayoutNode> children = new ArrayList<>();
    public final NodeChain nodes = new NodeChain();
    /**
     * Each node in the process gets a distinct id from the shared counter, starting at 1.
     */
    public final int semanticsId = NEXT_SEMANTICS_ID.incrementAndGet();
    /** The owner (the root view) while the node is attached to it, else null. */
    public Object owner;
    public boolean placed;
    /** The root of the lookahead scope this node is in, or null outside lookahead. */
    public LayoutNode root;

    private static final AtomicInteger NEXT_SEMANTICS_ID = new AtomicInteger();

    /**
     * A node counts as attached while an owner is set. Being placed is tracked separately.
     */
    public boolean isAttached() {
        return this.owner != null;
    }

    public boolean isPlaced() {
        return this.placed;
    }

    /** Holds the node's SemanticsConfig; hidden marks a node kept out of the semantics tree. */
    public final OptionHolder semanticsHolder = new OptionHolder();
    public Object hidden;

    public SemanticsNode getSemanticsNode() {
        Object config = semanticsHolder.value;
        // Null while the holder holds no SemanticsConfig.
        return config instanceof SemanticsConfig ? ((SemanticsConfig) config).node : null;
    }

    public ChildList getChildren() {
        // Each call builds a new ChildList around the live children list.
        return new ChildList(children);
    }

    public Object getHidden() {
        return hidden;
    }
}
