package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog whose buttons are held by a ButtonBar. */
public class ButtonDialog extends Dialog {
    /**
     * One ButtonBar per dialog, made with it; its buttons start null.
     */
    public final ButtonBar controller = new ButtonBar();

    public ButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
