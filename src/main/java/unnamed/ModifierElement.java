package unnamed;

/**
 * A single element of a modifier chain.
 */
public interface ModifierElement extends ScopeState {
}
