/*
 * Pairs a CoroutineContext with a Callback key, flattening chains so that delegate is never itself
 * a ChainedCoroutineContext.
 */
package unnamed;

public final class ChainedCoroutineContext implements CoroutineContext {
    public final Callback key;
    public final CoroutineContext delegate;

    public ChainedCoroutineContext(CoroutineContext context, Callback key) {
        context.getClass();
        this.key = key;
        // When wrapping another ChainedCoroutineContext, its delegate is reused, so wrapping twice
        // still points at the first non-chained context.
        this.delegate = context instanceof ChainedCoroutineContext ? (((ChainedCoroutineContext) context).delegate) : context;
    }
}
