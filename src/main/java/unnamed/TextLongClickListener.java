/*
 * A long press starts a key drag from the text view, with the stored value and the key's name; the
 * long click is always consumed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextLongClickListener implements View.OnLongClickListener {
    public final TextView textView;
    public final int value;
    public final KeyDef provider;

    public TextLongClickListener(SelectionState model, TextView textView, int value, KeyDef provider) {
        this.textView = textView;
        this.value = value;
        this.provider = provider;
    }

    @Override
    public final boolean onLongClick(View v) {
        SelectionState.startKeyDrag(textView, value, provider.getName());
        return true;
    }
}
