package unnamed;

/** Makes a new instance of one type each call. */
public interface ObjectFactory {
    /**
     * Callers expect a fresh object on every call.
     */
    Object newInstance();
}
