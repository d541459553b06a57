package unnamed;

import android.widget.SeekBar;

/** Seekbars of the invisible digital stick's page: 0 radius, 1 layer, 2 centre x; saved on release. */
public final class ValueChangeListener implements SeekListener {
    public final ElementType33 owner;
    public final int kind;

    public ValueChangeListener(ElementType33 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(int value) {
        switch (kind) {
            case 0:
                owner.setElementRadius(value);
                return;
            case 1:
                owner.setElementLayer(value);
                return;
            default:
                owner.setElementCentralX(value);
        }
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.saveInfo();
    }
}
