/*
 * Singleton ValueSupplier whose get returns the holder's value, cast to PrefsRepoB.
 */
package unnamed;

public final class ColorProvider implements ValueSupplier {
    public final LazyHolder holder = new LazyHolder(new PrefsRepoB());
    public static final ColorProvider INSTANCE = new ColorProvider();

    @Override
    public final Object get() {
        return (PrefsRepoB)holder.value;
    }
}
