package unnamed;

/**
 * A disposable effect: the callback runs with this wrapper when the composition remembers it, and
 * what it returned (a Runnable or a ProviderContract) is disposed when it is forgotten.
 */
public final class CallbackWrapper implements ProviderContract {
    public final Callback callback;
    private Object disposable;

    public CallbackWrapper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onRemembered() {
        // Kept so onForgotten can dispose of what the callback returned.
        this.disposable = this.callback.invoke(this);
    }

    @Override
    public void onForgotten() {
        Object result = this.disposable;
        // Cleared first, so a second onForgotten finds nothing to dispose of.
        this.disposable = null;
        if (result instanceof Runnable) {
            ((Runnable) result).run();
        } else if (result instanceof ProviderContract) {
            ((ProviderContract) result).onForgotten();
        }
    }

    /**
     * Does nothing. Only a value that onRemembered stored is ever disposed of.
     */
    @Override
    public void onAbandoned() {
    }
}
