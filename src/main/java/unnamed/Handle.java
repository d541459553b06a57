package unnamed;

/**
 * A registration that can be released.
 */
public interface Handle {
    /**
     * Releases what this handle registered.
     */
    void dispose();
}
