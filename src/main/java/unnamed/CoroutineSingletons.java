package unnamed;

/**
 * Markers of a suspend call: COROUTINE_SUSPENDED is returned by a call that did not finish yet.
 */
public enum CoroutineSingletons {
    /**
     * Compared by identity against a call's result to detect suspension.
     */
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
