package unnamed;

/**
 * A provider whose delegate may arrive later: until set is called it gives null, and handler is
 * told once the delegate is there.
 */
public final class DeferredProvider implements ServiceProvider {
    /**
     * A handler that does nothing.
     */
    public static final Callback NO_HANDLER = provider -> Unit.INSTANCE;
    /**
     * The not-yet-set delegate, which gives null; set compares against this exact instance.
     */
    public static final ServiceProvider EMPTY = () -> null;

    private Callback handler;
    /**
     * The field is volatile so that get sees a delegate set on another thread without taking the
     * lock.
     */
    private volatile ServiceProvider delegate;

    public DeferredProvider(Callback handler, ServiceProvider delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    /** Supplies the delegate; only allowed once, and only while the delegate is still EMPTY. */
    public void set(ServiceProvider provider) {
        Callback toNotify;
        synchronized (this) {
            // Any delegate other than EMPTY makes set fail, including one passed to the
            // constructor.
            if (this.delegate != EMPTY) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            toNotify = this.handler;
            this.handler = null;
            this.delegate = provider;
        }
        // The handler runs after the lock is released. Clearing the handler under the lock means
        // it is told at most once.
        if (toNotify != null) {
            toNotify.invoke(provider);
        }
    }

    @Override
    public Object get() {
        // Before set, while the delegate is EMPTY, this returns null.
        return delegate.get();
    }
}
