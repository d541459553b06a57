package unnamed;

import android.view.View;
import android.widget.TextView;

/** A key of the new-shortcut grid: a tap makes it the chosen key (the one before is dimmed again). */
public final class ShortcutKeyListener implements View.OnClickListener {
    public final ValueRef selectedView;
    public final SelectionState2 selection;
    public final int code;
    public final ValueRef label;
    public final String text;
    public final TextView view;

    public ShortcutKeyListener(ValueRef selectedView, SelectionState2 selection, int code, ValueRef label, String text, TextView view) {
        this.selectedView = selectedView;
        this.selection = selection;
        this.code = code;
        this.label = label;
        this.text = text;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        TextView previous = (TextView) selectedView.value;
        // Only a different view is dimmed, so tapping the chosen key again keeps it lit.
        if (previous != null && previous != view) {
            previous.setAlpha(0.6f);
            previous.setActivated(false);
        }
        view.setAlpha(1.0f);
        view.setActivated(true);
        // The shared refs carry the choice out: this view for the next tap, plus the key code and
        // its label.
        selectedView.value = view;
        selection.keyCode = code;
        label.value = text;
    }
}
