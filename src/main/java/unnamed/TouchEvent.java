package unnamed;

/** Re-runs DialogStyleUtil.renderWithContent with the same arguments when its restart scope is recomposed. */
public final class TouchEvent extends LambdaBase implements Function2 {
    public final ScopeHolder2 scopeHolder;
    public final Object provider;
    public final int index;
    public final Object key;
    public final int changed;

    public TouchEvent(ScopeHolder2 scopeHolder, Object provider, int index, Object key, int changed) {
        super(2);
        this.scopeHolder = scopeHolder;
        this.provider = provider;
        this.index = index;
        this.key = key;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed | 1 sets bit 0 of the changed flags, as Compose restart lambdas do, so the call
        // recomposes instead of skipping. force is not used.
        DialogStyleUtil.renderWithContent(this.scopeHolder, this.provider, this.index, this.key, (Composer) composer,
                this.changed | 1);
        return Unit.INSTANCE;
    }
}
