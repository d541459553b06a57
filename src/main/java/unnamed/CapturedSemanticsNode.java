/*
 * Pairs a semantics node id with its unmerged configuration as two final fields set once by the
 * constructor.
 */
package unnamed;

/**
 * A semantics node seen by content capture: its id and its own (unmerged) configuration d.
 */
public final class CapturedSemanticsNode {
    public final int id;
    public final SemanticsConfiguration unmergedConfig;

    public CapturedSemanticsNode(int id, SemanticsConfiguration d) {
        this.id = id;
        this.unmergedConfig = d;
    }
}
