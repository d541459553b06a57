/*
 * One shared constant, so every caller uses the same empty-context instance.
 */
package unnamed;

/** The empty coroutine context. */
public final class EmptyContextHolder {
    public static final CoroutineContext2 EMPTY_CONTEXT = Suspended.INSTANCE;

    private EmptyContextHolder() {}
}
