package unnamed;

/**
 * The value a composition-local map holds for one local: read with getValue.
 */
public interface StateValue extends ReadableState {
}
