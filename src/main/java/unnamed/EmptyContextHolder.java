package unnamed;

/** The empty coroutine context. */
public final class EmptyContextHolder {
    public static final CoroutineContext2 a = Suspended.INSTANCE;

    private EmptyContextHolder() {}
}
