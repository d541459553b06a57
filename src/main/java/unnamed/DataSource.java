package unnamed;

/**
 * Declares no members; implementations are told apart only by their type.
 */
public interface DataSource {
}
