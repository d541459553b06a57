package unnamed;

import android.os.CancellationSignal;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * An operation on a host's view: it completes (onEmpty) once its last pending effect signal is
 * removed; expected is the view state it ends in (2 visible, 3 gone, 4 invisible).
 */
public abstract class EntryHolder {
    /**
     * HashSet is not synchronized, so adds and removes need one thread or outside locking.
     */
    public final Set<CancellationSignal> entries = new HashSet<>();
    public Host host;
    public int expected;

    /**
     * Called when the last signal leaves entries.
     */
    public abstract void onEmpty();

    /** Owner of the operated view. */
    public static class Host {
        public View view;
    }
}
