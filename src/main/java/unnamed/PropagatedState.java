package unnamed;

/**
 * A readable state whose value is propagated to readers through a composition local.
 */
public interface PropagatedState extends ReadableState {
}
