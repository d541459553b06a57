package unnamed;

/**
 * A marker type with no members; it adds no behaviour.
 */
public interface ZObject {
}
