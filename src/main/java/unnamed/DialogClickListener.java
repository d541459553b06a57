/*
 * A single dialog click handler shared by three dialogs, with the behaviour chosen by the variant.
 * target and argument are cast to the types that variant expects, so a mismatched construction
 * fails with ClassCastException on click. Variant 0 opens a download link read from a string
 * resource. Variant 1 shows computer details according to the clicked item. Any other variant
 * stores a settings index and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.limelight.PcView;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;
    public final Object argument;

    public DialogClickListener(Object obj, int i, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                {
                    PcView view = (PcView) this.target;
                    CachedUpdate update = (CachedUpdate) this.argument;
                    Uri uri = Uri.parse(view.getString(R.string.update_manual_netdisk_url));
                    // only an https link with a non-blank host is opened
                    if (Comparisons.areEqual(uri.getScheme(), "https")) {
                        String host = uri.getHost();
                        if (host != null && !StringBlankUtils.isBlank(host)) {
                            view.openNetdiskLink(update, uri);
                            return;
                        }
                    }
                    // Reached when the scheme is not https, or the host is null or blank.
                    Toast.makeText(view, R.string.toast_manual_netdisk_link_failed, Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                {
                    PcView view = (PcView) this.target;
                    ComputerDetails details = (ComputerDetails) this.argument;
                    // The dialog is dismissed before branching: item 0 shows details as PRIVACY,
                    // item 1 as EXTEND, and any other index does nothing further.
                    dialogInterface.dismiss();
                    if (i != 0) {
                        if (i == 1) {
                            view.showDetails(details, RequestKind.EXTEND);
                        }
                    } else {
                        view.showDetails(details, RequestKind.PRIVACY);
                    }
                    return;
                }
            default:
                {
                    StreamSettings.SettingsFragment fragment = (StreamSettings.SettingsFragment) this.target;
                    String s = (String) this.argument;
                    // The clicked index is shifted by one before it is stored, so the first item
                    // (0) is saved as 1.
                    SettingsStore.putIndex(i + 1, fragment.requireContext(), s);
                    fragment.requireActivity().finish();
                    return;
                }
        }
    }
}
