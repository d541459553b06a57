package unnamed;

/**
 * A mutual-exclusion lock guarding a registered dependency.
 */
public interface DependencyMutex {
}
