package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

/** Gives the import-from-link dialog's button its action: a valid http(s) link is loaded and imported, anything else is refused and the dialog stays. */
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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String link = input.getText().toString().trim();
            Uri uri = Uri.parse(link);
            if ((!"https".equalsIgnoreCase(uri.getScheme()) && !"http".equalsIgnoreCase(uri.getScheme())) || uri.getHost() == null || uri.getHost().isEmpty()) {
                input.setError(fragment.getString(R.string.toast_crown_share_url_invalid));
                return;
            }
            dialog.dismiss();
            fragment.importProfileFromUrl(link);
        });
    }
}
