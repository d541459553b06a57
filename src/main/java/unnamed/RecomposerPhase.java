package unnamed;

/** Life phases of a recomposer, in order. */
public enum RecomposerPhase {
    /**
     * Keep this order: ordinal and compareTo follow declaration order, ShutDown lowest.
     */
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
