/*
 * Creates six shared instances during class initialization, two named for 128 and four for 256.
 * Each is created right after a ShakeDigest built with that number. The instances carry no fields
 * of their own, so callers compare them by identity.
 */
package unnamed;

public final class PoolFactories implements EncodeInput {
    public static final PoolFactories pool128A;
    public static final PoolFactories pool128B;
    public static final PoolFactories pool256A;
    public static final PoolFactories pool256B;
    public static final PoolFactories pool256C;
    public static final PoolFactories pool256D;

    static {
        new ShakeDigest(128);
        pool128A = new PoolFactories();
        new ShakeDigest(128);
        pool128B = new PoolFactories();
        new ShakeDigest(256);
        pool256A = new PoolFactories();
        new ShakeDigest(256);
        pool256B = new PoolFactories();
        new ShakeDigest(256);
        pool256C = new PoolFactories();
        new ShakeDigest(256);
        pool256D = new PoolFactories();
    }
}
