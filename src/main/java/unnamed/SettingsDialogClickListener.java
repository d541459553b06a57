package unnamed;

import android.content.DialogInterface;

import com.limelight.preferences.StreamSettings;

/** A settings dialog button; kind 2 goes on to pick the Lossless.dll file. */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final StreamSettings.SettingsFragment fragment;
    public final int kind;

    public SettingsDialogClickListener(StreamSettings.SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 2 goes on to the file picker; every other kind, whatever button was pressed,
        // just dismisses the dialog.
        switch (kind) {
            case 2:
                fragment.promptLosslessDllSelection();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
