package unnamed;

/**
 * Has no methods; implementing it only marks the type.
 */
public interface Flight {
}
