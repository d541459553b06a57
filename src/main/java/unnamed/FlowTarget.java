package unnamed;

/**
 * The target of a flow, saved across a suspension.
 */
public interface FlowTarget {
}
