package unnamed;

/** A command sent to a sharing collector. */
public enum ShareCommand {
    /**
     * START is ordinal 0 and STOP is 1, which matters if ordinals are stored.
     */
    START,
    STOP
}
