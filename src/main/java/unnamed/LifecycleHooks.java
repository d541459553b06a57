package unnamed;

/** Callbacks around a database helper's open and close. */
public interface LifecycleHooks {
    /**
     * Runs after each open of the helper, and onClose runs when it closes.
     */
    void onOpen();

    void onClose();
}
