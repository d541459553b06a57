/*
 * A dialog click listener whose action code picks its behaviour. Codes 0, 1 and 2, and any code
 * other than 3, dismiss the dialog, while code 3 leaves it open.
 */
package unnamed;

import android.content.DialogInterface;

import com.limelight.PcView;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    private void handle(DialogInterface dialog, int which) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            // Code 3 does nothing, so the dialog stays as it is.
            case 3:
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
