package unnamed;

/**
 * A composition as its context sees it: the one composed, attached, detached or released.
 */
public interface ScopeRef {
    /** The coroutine context effects of this composition run in. */
    CoroutineContext2 getContext();
}
