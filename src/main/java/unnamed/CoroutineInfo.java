package unnamed;

/** Attached to a coroutine's failure as suppressed info: names the context it ran in. */
public final class CoroutineInfo extends RuntimeException {
    public final transient CoroutineContext2 context;

    public CoroutineInfo(CoroutineContext2 context) {
        // No suppression and no stack trace: it only carries the context's name.
        super(String.valueOf(context), null, false, false);
        this.context = context;
    }
}
