package unnamed;

import android.view.View;

/** A button's click runs its action; the kind tells which screen built the button. */
public final class ButtonClickListener implements View.OnClickListener {
    public final ValueSupplier2 action;
    public final int kind;

    public ButtonClickListener(ValueSupplier2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The action's result is discarded, and kind plays no part in a click.
        action.getValue();
    }
}
