package unnamed;

/**
 * Source of a component's interactions, handed through button content to its container styling.
 */
public interface InsertTable {
}
