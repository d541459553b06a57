package unnamed;

/**
 * A property filter: its index among the audience's filters.
 */
public interface IndexedSource {
    int index();
}
