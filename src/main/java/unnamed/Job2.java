package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * A cancellable piece of background work, held in a coroutine context under the job key.
 */
public interface Job2 extends ContextElement {
    /**
     * One key shared by all jobs; a context holds at most one job.
     */
    ElementKey KEY = new ElementKey(0);

    boolean isActive();

    /**
     * Starts the job if it has not started yet; true when this call started it.
     */
    boolean start();

    void cancel(CancellationException cause);

    /**
     * Waits until the job has completed (a cancelled job completes at once).
     */
    void join();

    /**
     * Dismisses every pairing dialog that is still open.
     */
    static void dismissAll() {
        ArrayList dialogs = PairingDialog.activeDialogs;
        // Dismisses and clears under the list's lock, so code that also locks it never sees a
        // half-cleared list.
        synchronized (dialogs) {
            for (Object dialog : dialogs) {
                ((PairingDialog) dialog).dismiss();
            }
            dialogs.clear();
        }
    }
}
