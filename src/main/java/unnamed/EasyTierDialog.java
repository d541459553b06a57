package unnamed;

import android.app.Dialog;
import android.content.Context;

/** Dialog holding the EasyTier panel. */
public final class EasyTierDialog extends Dialog {
    public final EasyTierPanel panel;

    public EasyTierDialog(Context context, EasyTierPanel panel) {
        super(context);
        this.panel = panel;
        // The panel's scroll view becomes this dialog's content. A view with a parent cannot be
        // added again, so each panel serves one dialog.
        setContentView(panel.scrollView);
    }
}
