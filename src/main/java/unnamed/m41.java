package unnamed;

/** The empty coroutine context. */
public final class m41 {
    /**
     * Static final, so every caller shares this one context object.
     */
    public static final CoroutineContext2 a = Suspended.INSTANCE;

    private m41() {}
}
