/*
 * A node whose traverseKey returns the same static LruCacheStore for every instance. enabled is a
 * separate mutable flag.
 */
package unnamed;

public final class ConstantValueHolder extends DelegatingNode2 implements KeyedNode {
    public static final LruCacheStore DEFAULT_VALUE = new LruCacheStore(5);
    public boolean enabled;

    @Override
    public final Object traverseKey() {
        return DEFAULT_VALUE;
    }
}
