package unnamed;

/**
 * Creates a new empty instance of one type.
 */
public interface InstanceFactory {
    /**
     * Every call returns a new object, never a shared one.
     */
    Object create();
}
