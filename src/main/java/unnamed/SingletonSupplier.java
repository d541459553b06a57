/*
 * One shared INSTANCE holds a LazyHolder over a DefaultProvider; get returns the holder's current
 * value cast to DefaultProvider.
 */
package unnamed;

public final class SingletonSupplier implements ValueProvider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final LazyHolder holder;

    public SingletonSupplier() {
        DefaultProvider defaultProvider = new DefaultProvider();
        this.holder = new LazyHolder(defaultProvider);
    }

    @Override
    public final Object get() {
        return (DefaultProvider) this.holder.value;
    }
}
