package unnamed;

/**
 * The state of a flow step, saved across a suspension.
 */
public interface FlowStepState {
}
