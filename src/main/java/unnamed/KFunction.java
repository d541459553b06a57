package unnamed;

/**
 * A callable function.
 */
public interface KFunction extends KCallable {
}
