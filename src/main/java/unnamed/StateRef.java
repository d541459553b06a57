package unnamed;

/**
 * Has no methods; used only as a type.
 */
public interface StateRef {
}
