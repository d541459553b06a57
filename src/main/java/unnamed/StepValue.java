package unnamed;

/**
 * A value of a flow step, saved across a suspension.
 */
public interface StepValue {
}
