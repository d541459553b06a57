package unnamed;

/**
 * Has no fields or methods, so an instance carries nothing but its type.
 */
public final class InitialState {
}
