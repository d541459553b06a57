/*
 * Looks up views by id in the wrapped fragment container first. When that container's view is not
 * ready, the lookup falls back to the DialogHost's dialog. The finder counts as ready once either
 * source is available.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewFinder extends FragmentContainer {
    @Override
    public View findViewById(final int id) {
        if (fragment.isViewReady()) {
            return fragment.findViewById(id);
        }
        final Dialog dialog;
        dialog = dialogHost.dialog;
        // Yields null while the host has no dialog, instead of failing.
        return dialog != null ? dialog.findViewById(id) : null;
    }

    @Override
    public boolean isViewReady() {
        return fragment.isViewReady() || dialogHost.dialogCreated;
    }

    public DialogViewFinder(DialogHost dialogHost, FragmentContainer fragmentHost) {
        this.dialogHost = dialogHost;
        this.fragment = fragmentHost;
    }

    public final DialogHost dialogHost;
    public final FragmentContainer fragment;

}
