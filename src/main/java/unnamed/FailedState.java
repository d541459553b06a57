package unnamed;

/** Marks a state whose computation failed. */
public interface FailedState {
}
