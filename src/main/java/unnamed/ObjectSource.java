package unnamed;

/** Looks up a value by its key. */
public interface ObjectSource {
    Object lookupValue(Object key);
}
