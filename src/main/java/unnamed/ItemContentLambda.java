package unnamed;

/** Composes a lazy layout item's content for its index, with the item's key provided through the host's composition local. */
public final class ItemContentLambda extends LambdaBase implements Function2 {
    public final int index;
    public final ScopeHolder2 scopeHolder;
    public final Object key;

    public ItemContentLambda(int index, ScopeHolder2 scopeHolder, Object key) {
        super(2);
        this.index = index;
        this.scopeHolder = scopeHolder;
        this.key = key;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Low two bits equal to 2 mean the arguments did not change, so a skipping composer keeps
        // the previous output.
        if ((((Number) changed).intValue() & 3) == 2 && c.isSkipping()) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The key is provided only while itemContent runs; endProviders must pair with this start.
        c.startProviders(new ProvidedValue[] {this.scopeHolder.host.localKey.createRequest(this.key)});
        this.scopeHolder.itemContent.invoke(Integer.valueOf(this.index), c, 0);
        c.endProviders();
        return Unit.INSTANCE;
    }
}
