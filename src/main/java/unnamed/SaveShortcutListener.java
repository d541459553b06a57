package unnamed;

import android.widget.Toast;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Saves the new shortcut as a panel item "label|codes", e.g. "Ctrl+Alt+A|162,18,65": the chosen
 * modifiers in the order tapped, then the key. Without a key it only asks for one.
 */
public final class SaveShortcutListener implements ValueSupplier2 {
    public final SelectionState2 selection;
    public final SecondScreenController controller;
    public final Set modifiers;
    public final List modifierOptions;
    public final SecondScreenPanel panel;
    public final ValueRef label;

    public SaveShortcutListener(SelectionState2 selection, SecondScreenController controller, Set modifiers, List modifierOptions, SecondScreenPanel panel, ValueRef label) {
        this.selection = selection;
        this.controller = controller;
        this.modifiers = modifiers;
        this.modifierOptions = modifierOptions;
        this.panel = panel;
        this.label = label;
    }

    @Override
    public Object getValue() {
        String key = (String) label.value;
        // keyCode 0 counts as no key chosen. Without a key nothing is saved and the dialog stays
        // open.
        if (selection.keyCode == 0 || key == null || key.isEmpty()) {
            Toast.makeText(panel.context, R.string.ssk_shortcut_pick_key, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        StringBuilder text = new StringBuilder();
        ArrayList<String> codes = new ArrayList<>();
        // A modifier that matches no option adds its code but no label; one that matches several
        // options adds every label.
        for (Object code : modifiers) {
            for (Object option : modifierOptions) {
                ListOption pair = (ListOption) option;
                if (pair.second.equals(code)) {
                    text.append(pair.first).append('+');
                }
            }
            codes.add(String.valueOf(code));
        }
        text.append(key);
        codes.add(String.valueOf(selection.keyCode));
        // Always appends. There is no index here, so an existing item is never replaced.
        panel.listItems.add(text + "|" + String.join(",", codes));
        panel.persistItems();
        panel.dismissDialog();
        panel.rebuildList();
        SecondScreenController.postDelayedTask$default(controller, 0L, 0L, new RefreshAction(controller, 4), 3);
        return Unit.INSTANCE;
    }
}
