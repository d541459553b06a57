/*
 * Reports the result of an asynchronous settings task on the fragment. Kind 0 treats the argument
 * as a password to store for config sync, and any other kind treats it as an update-check outcome
 * written to the update status preference. requireContext throws if the fragment is detached.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import androidx.preference.Preference;

import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.text.DateFormat;
import java.util.Date;

/** Results handed back to the settings screen; kind 0 takes the external backup password, kind 2 an update-check result. */
public final class SettingsCallback implements Callback {
    public final StreamSettings.SettingsFragment fragment;
    public final int kind;

    public SettingsCallback(StreamSettings.SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 0) {
            String password = (String) arg;
            // getClass() throws NullPointerException on a null password before anything is stored.
            password.getClass();
            if (!new ConfigSyncManager(fragment.requireContext()).storePassword(password)) {
                // A false return from storePassword shows a long error toast; the sync summary is
                // refreshed only on success.
                DpUtils.showToast(fragment, R.string.toast_config_sync_password_unavailable, 1);
            } else {
                Toast.makeText(fragment.getActivity(), R.string.toast_config_sync_password_saved, Toast.LENGTH_SHORT).show();
                fragment.refreshSyncSummary();
            }
        } else {
            // Every kind other than 0 lands here, so the argument must be an UpdateResult.
            showUpdateResult((UpdateResult) arg);
        }
        return Unit.INSTANCE;
    }

    private void showUpdateResult(UpdateResult result) {
        // Nothing is shown once the fragment is inactive, or when a check was already running.
        if (!fragment.isActive() || result instanceof AlreadyRunning) {
            return;
        }
        Preference status = fragment.findPreference("update_status");
        if (status == null) {
            return;
        }
        Context context = fragment.requireContext();
        String edition = context.getString(R.string.update_edition_thor);
        if (result instanceof UpdateFound) {
            UpdateManifest manifest = ((UpdateFound) result).manifest;
            status.setSummary(context.getString(R.string.update_status_available, manifest.versionName, manifest.versionCode, edition));
        } else if (result instanceof UpToDate) {
            // These fallbacks are used when the package lookup throws, and the summary then shows
            // ? and 0.
            String versionName = "?";
            long versionCode = 0;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
                versionCode = info.versionCode;
            } catch (Exception ignored) {
            }
            // checkedAt is read as epoch milliseconds and formatted with short date and time in
            // the device locale.
            String checked = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(((UpToDate) result).checkedAt));
            status.setSummary(context.getString(R.string.update_status_latest, versionName, versionCode, checked));
        } else {
            // Any result other than found, up to date or already running is shown as a failure.
            status.setSummary(context.getString(R.string.update_status_failed));
        }
    }
}
