package unnamed;

/**
 * Writes an int property.
 */
public interface IntSetter {
    void accept(int value);
}
