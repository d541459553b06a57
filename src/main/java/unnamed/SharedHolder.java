/*
 * Singleton ValueSupplier whose get returns the holder's value, cast to SharedPrefsRepo.
 */
package unnamed;

public final class SharedHolder implements ValueSupplier {
    public final LazyHolder holder = new LazyHolder(new SharedPrefsRepo());
    public static final SharedHolder INSTANCE = new SharedHolder();

    /**
     * Calls get on the singleton so the holder's value is read early.
     */
    public static void warmUp() {
        INSTANCE.get();
    }

    @Override
    public final Object get() {
        return (SharedPrefsRepo)holder.value;
    }
}
