package unnamed;

/** Provides an instance of a dependency on each get (shared or new, as the provider decides). */
public interface InstanceProvider {
    /**
     * Callers must not assume that two calls return the same object.
     */
    Object get();
}
