package unnamed;

/**
 * Turns a value into one a StateRegistry can store, and back.
 */
public interface StateSaver {
    Object save(Object value);

    /**
     * Takes what save returned and gives the value back.
     */
    Object restore(Object saved);
}
