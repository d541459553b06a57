package unnamed;

import android.content.Context;
import android.widget.ListView;

/** List of a dropdown popup; while it hijacks focus it acts focused, and a hidden selection acts as touch mode. */
public final class DropdownListView extends ListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public DropdownListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        // While focus is hijacked with the selection hidden, the list acts as in touch mode, so no
        // selection highlight is drawn.
        return (this.hijackFocus && this.listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        // With hijackFocus the list reports focus even when its window lacks it.
        return this.hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return this.hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return this.hijackFocus || super.hasFocus();
    }
}
