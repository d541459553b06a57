package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Set;

/** A modifier chip of the new-shortcut editor: a tap adds or removes its code; a chosen chip is opaque. */
public final class ModifierChipListener implements View.OnClickListener {
    public final Set modifiers;
    public final int code;
    public final TextView chip;
    public final int kind;

    public ModifierChipListener(Set modifiers, int code, TextView chip, int kind) {
        this.modifiers = modifiers;
        this.code = code;
        this.chip = chip;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // If remove finds the code, the chip becomes unchosen; otherwise the code is added, so
        // each tap toggles it.
        boolean chosen = !modifiers.remove(code);
        if (chosen) {
            modifiers.add(code);
        }
        // Unchosen chips are dimmed to 45% opacity.
        chip.setAlpha(chosen ? 1.0f : 0.45f);
        chip.setActivated(chosen);
    }
}
