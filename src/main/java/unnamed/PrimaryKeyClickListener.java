package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Picks a shortcut's primary key: stores its code and label, and marks only its chip as selected. */
public final class PrimaryKeyClickListener implements View.OnClickListener {
    public final OptionHolder selectedKeyCode;
    public final int keyCode;
    public final OptionHolder selectedKeyLabel;
    public final String keyLabel;
    public final List<TextView> chips;
    public final TextView chip;
    public final SecondScreenPanel panel;

    public PrimaryKeyClickListener(OptionHolder selectedKeyCode, int keyCode, OptionHolder selectedKeyLabel, String keyLabel,
            List<TextView> chips, TextView chip, SecondScreenPanel panel) {
        this.selectedKeyCode = selectedKeyCode;
        this.keyCode = keyCode;
        this.selectedKeyLabel = selectedKeyLabel;
        this.keyLabel = keyLabel;
        this.chips = chips;
        this.chip = chip;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Code and label are stored together so both describe the same key.
        selectedKeyCode.value = keyCode;
        selectedKeyLabel.value = keyLabel;
        // Every chip is reset before this one is marked, so exactly one shows selected when chip
        // is in chips.
        for (TextView other : chips) {
            other.setBackgroundResource(panel.theme.keyKeySelector);
        }
        chip.setBackgroundResource(panel.theme.modifierLockedSelector);
    }
}
