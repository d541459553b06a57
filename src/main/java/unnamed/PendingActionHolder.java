package unnamed;

/** Holds an action that runs once the pending work is due. */
public class PendingActionHolder {
    public Runnable pendingAction;

    public PendingActionHolder(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }
}
