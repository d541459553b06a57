package unnamed;

import android.app.Dialog;

/** The dialog a dialog fragment shows, once created. */
public final class DialogHost {
    public Dialog dialog;
    /**
     * Set independently of dialog. Both start out null and false.
     */
    public boolean dialogCreated;
}
