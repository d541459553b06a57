package unnamed;

/** Told when a task is cancelled. */
public interface CancelCallback {
    /**
     * Gets no reason or result, only the fact of the cancel.
     */
    void onCancel();
}
