package unnamed;

/**
 * Has no methods; implementing it only marks a type.
 */
public interface SourceProvider {
}
