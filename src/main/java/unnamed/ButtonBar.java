package unnamed;

import android.widget.Button;

/** The positive, negative and neutral buttons of a dialog. */
public final class ButtonBar {
    /**
     * Each button is null until the dialog's buttons are assigned.
     */
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
}
