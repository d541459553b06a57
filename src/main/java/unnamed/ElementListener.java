package unnamed;

import android.widget.SeekBar;

/** Seekbars of the invisible digital stick's page: 0 sense, 1 thickness, 3 centre y; each change is saved. */
public final class ElementListener implements SeekListener {
    public final ElementType33 owner;
    public final int kind;

    public ElementListener(ElementType33 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(int value) {
        // Kinds other than 0, 1 and 3 ignore the value.
        switch (kind) {
            case 0:
                owner.setElementDeadZoneRadius(value);
                return;
            case 1:
                owner.setElementThick(value);
                return;
            case 3:
                owner.setElementCentralY(value);
                return;
            default:
        }
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saved once per drag, when the finger lifts, not at each progress step.
        owner.saveInfo();
    }
}
