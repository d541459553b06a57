package unnamed;

/**
 * A child of a row or column layout: it can be measured and carries the parent data its
 * modifiers set (such as WeightData).
 */
public interface LayoutChild extends ChildParams {
    /**
     * Returns whatever the modifiers set, such as WeightData; check its type before use.
     */
    Object getParentData();
}
