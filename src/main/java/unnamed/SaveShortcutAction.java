package unnamed;

import android.widget.Toast;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Saves the shortcut built in the dialog as the panel item "label|codes" (e.g. "Ctrl+Alt+A|162,18,65": the modifiers
 * in the order tapped, then the key), replacing the item at index or appended; without a key it only asks for one.
 */
public final class SaveShortcutAction implements ValueSupplier2 {
    public final OptionHolder selectedKeyCode;
    public final SecondScreenController host;
    public final Set selectedModifiers;
    public final OptionHolder selectedKeyLabel;
    public final SecondScreenPanel panel;
    public final int index;

    public SaveShortcutAction(OptionHolder selectedKeyCode, SecondScreenController host, Set selectedModifiers,
            OptionHolder selectedKeyLabel, SecondScreenPanel panel, int index) {
        this.selectedKeyCode = selectedKeyCode;
        this.host = host;
        this.selectedModifiers = selectedModifiers;
        this.selectedKeyLabel = selectedKeyLabel;
        this.panel = panel;
        this.index = index;
    }

    @Override
    public Object getValue() {
        Object keyCode = selectedKeyCode.value;
        String key = (String) selectedKeyLabel.value;
        // A key is required. Without one nothing is saved and the dialog stays open, only a toast
        // asks for it.
        if (keyCode == null || key == null || key.isEmpty()) {
            Toast.makeText(panel.context, R.string.ssk_shortcut_pick_key, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        StringBuilder text = new StringBuilder();
        ArrayList<String> codes = new ArrayList<>();
        // Labels and codes follow the set's iteration order. A code that matches no modifier
        // option still goes into codes but adds no label.
        for (Object code : selectedModifiers) {
            for (ListOption option : AssistConfig.modifierKeys) {
                if (option.second.equals(code)) {
                    text.append(option.first).append('+');
                }
            }
            codes.add(String.valueOf(code));
        }
        text.append(key);
        codes.add(String.valueOf(keyCode));
        String item = text + "|" + String.join(",", codes);
        // A valid index replaces that item in place; any other index, including -1, appends a new
        // item.
        if (index >= 0 && index < panel.listItems.size()) {
            panel.listItems.set(index, item);
        } else {
            panel.listItems.add(item);
        }
        // Stores the items, closes the dialog and redraws the list, then posts a refresh through
        // the host.
        panel.persistItems();
        panel.dismissDialog();
        panel.rebuildList();
        SecondScreenController.postDelayedTask$default(host, 0L, 0L, new RefreshAction(host, 4), 3);
        return Unit.INSTANCE;
    }
}
