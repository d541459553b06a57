package unnamed;

/**
 * A composition as its context sees it: the one composed, attached, detached or released.
 */
public interface ScopeRef {
}
