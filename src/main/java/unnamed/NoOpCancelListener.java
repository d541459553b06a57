/*
 * Dialog cancel listener whose onCancel ignores the cancel event entirely.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
