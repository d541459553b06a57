/*
 * One shared INSTANCE holds a LazyHolder over a DefaultProvider2; get returns the holder's current
 * value cast to DefaultProvider2.
 */
package unnamed;

public final class SingletonSupplier2 implements ValueProvider {
    public static final SingletonSupplier2 INSTANCE = new SingletonSupplier2();
    public final LazyHolder holder;

    public SingletonSupplier2() {
        DefaultProvider2 defaultProvider2 = new DefaultProvider2();
        this.holder = new LazyHolder(defaultProvider2);
    }

    @Override
    public final Object get() {
        return (DefaultProvider2) this.holder.value;
    }
}
