package unnamed;

/** A yes/no condition asked each time it is needed. */
public interface BooleanCheck {
    /**
     * This is called each time the condition is needed, so its answer may differ between calls.
     */
    boolean check();
}
