/*
 * When its TextView is clicked, toggles one integer value in a selection set handed in by the
 * caller and repaints the view to match.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashSet;

public final class ModifierToggleListener implements View.OnClickListener {
    public final LinkedHashSet selection;
    public final SecondScreenPanel panel;
    public final int value;
    public final TextView view;

    public ModifierToggleListener(LinkedHashSet linkedHashSet, int i, TextView textView, SecondScreenPanel secondScreenPanel) {
        this.selection = linkedHashSet;
        this.value = i;
        this.view = textView;
        this.panel = secondScreenPanel;
    }

    @Override
    public final void onClick(View view) {
        if (this.selection.contains(Integer.valueOf(this.value))) {
            this.selection.remove(Integer.valueOf(this.value));
        } else {
            this.selection.add(Integer.valueOf(this.value));
        }
        // Membership is checked again after the toggle, so the locked-modifier selector shows when
        // the value is now selected and the plain key selector shows otherwise.
        this.view.setBackgroundResource(this.selection.contains(Integer.valueOf(this.value)) ? this.panel.theme.modifierLockedSelector : this.panel.theme.keyKeySelector);
    }
}
