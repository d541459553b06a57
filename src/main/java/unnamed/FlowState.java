package unnamed;

/**
 * The state of a flow, saved across a suspension.
 */
public interface FlowState {
}
