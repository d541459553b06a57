package unnamed;

/** Finds the schema information of a message class. */
public interface MessageInfoProvider {
    /**
     * Tells whether messageInfoFor can answer for this class.
     */
    boolean isSupported(Class type);

    Object messageInfoFor(Class type);
}
