package unnamed;

import android.widget.SeekBar;

/** The radius seekbar of a button's page, for types without a radius listener of their own; saved on release. */
public final class ButtonSeekListener implements SeekListener {
    public final ButtonElement owner;

    public ButtonSeekListener(ButtonElement owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(int value) {
        // Each step redraws the button; the save happens only once, on release.
        owner.setElementRadius(value);
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving once here avoids a write for every seekbar step.
        owner.saveInfo();
    }
}
