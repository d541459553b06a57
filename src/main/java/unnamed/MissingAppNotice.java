package unnamed;

import android.widget.Toast;

import com.limelight.PcView;
import com.limelight.thor.cyberpalm.R;

/** Tells the user (on the UI thread) that no app of the host could be found for a second-screen stream. */
public final class MissingAppNotice implements Runnable {
    public final ComputerDetails computer;
    public final PcView view;

    public MissingAppNotice(ComputerDetails computer, PcView view) {
        this.computer = computer;
        this.view = view;
    }

    @Override
    public void run() {
        // The view serves as the Context for both the toast and the string. The host name is
        // appended in parentheses.
        Toast.makeText(view, view.getString(R.string.applist_refresh_error_msg) + " (" + computer.name + ")", Toast.LENGTH_LONG).show();
    }
}
