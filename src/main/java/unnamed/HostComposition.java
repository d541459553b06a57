package unnamed;

/**
 * The composition a compose host view owns: each setContent runs the content through its composer
 * under the parent composition context; once disposed it takes no content.
 */
public final class HostComposition implements CompositionHandle, ScopeRef {
    public final ScopeBase parent;
    public final Composer composer;
    public boolean disposed;

    public HostComposition(ScopeBase parent) {
        this.parent = parent;
        // Without a parent, the composer starts from the empty map.
        this.composer = new Composer(parent, this, parent != null ? parent.getLazyValue() : TypedMap.EMPTY);
    }

    /** The parent's coroutine context, or the empty context when there is no parent. */
    @Override
    public CoroutineContext2 getContext() {
        return this.parent != null ? this.parent.getProvider() : Suspended.INSTANCE;
    }

    @Override
    public void setContent(ComposableContent content) {
        if (this.disposed) {
            throw new IllegalStateException("The composition is disposed");
        }
        // If content throws, endComposition is never reached.
        this.composer.startComposition();
        content.invoke(this.composer, 0);
        this.composer.endComposition();
    }

    @Override
    public void dispose() {
        // Repeated calls do nothing. Once disposed, setContent throws.
        if (!this.disposed) {
            this.disposed = true;
            this.composer.key.clear();
        }
    }
}
