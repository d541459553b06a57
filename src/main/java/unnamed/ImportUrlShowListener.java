package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.limelight.preferences.StreamSettings;

/** Gives the import-from-link dialog's button its action (ActionClickListener mode 7), so the dialog stays open on a blank link. */
public final class ImportUrlShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final StreamSettings.SettingsFragment fragment;

    public ImportUrlShowListener(AlertDialog dialog, EditText input, StreamSettings.SettingsFragment fragment) {
        this.dialog = dialog;
        this.input = input;
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface d) {
        // The button exists only once the dialog is shown; replacing its listener skips
        // AlertDialog's automatic dismiss, so the action decides when to close.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(dialog, input, fragment));
    }
}
