package unnamed;

public final class ChainedCoroutineContext implements ContextKey {
    public final Callback key;
    public final ContextKey delegate;

    public ChainedCoroutineContext(ContextKey context, Callback key) {
        context.getClass();
        this.key = key;
        // Unwraps one level so delegates never chain nested instances.
        this.delegate = context instanceof ChainedCoroutineContext ? (((ChainedCoroutineContext) context).delegate) : context;
    }
}
