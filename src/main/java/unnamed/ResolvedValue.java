package unnamed;

/**
 * The state of movable content, as resolved by a composition context.
 */
public interface ResolvedValue {
}
