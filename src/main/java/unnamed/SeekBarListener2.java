/*
 * Seek bar listener that resizes a group button: mode 0 edits width, other modes edit height, and
 * releasing the bar recomputes the bar's maximum and saves.
 */
package unnamed;

import android.widget.SeekBar;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;

/**
 * An implementation of the {@link SeekListener} interface.
 */
public final class SeekBarListener2 implements SeekListener {
    public final int mode;
    public final GroupButton owner;
    public final NumberSeekbar seekbar;

    @Override
    public final void onProgressChanged(int value) {
        switch (mode) {
            case 0:
                // resizePending acts as a one-shot gate: only the first progress change after it
                // is set is applied, and later ones are ignored until it is set again.
                if (owner.resizePending) {
                    owner.resizePending = false;
                    owner.setElementWidth(value);
                }
                return;
            default:
                if (owner.resizePending) {
                    owner.resizePending = false;
                    owner.setElementHeight(value);
                }
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                // Both modes cap the bar at half the smaller side, e.g. width 120 and height 80
                // give a maximum of 40, then persist the element.
                seekbar.setProgressMax(Math.min(owner.getElementWidth(), owner.getElementHeight()) / 2);
                owner.saveInfo();
                return;
            default:
                seekbar.setProgressMax(Math.min(owner.getElementWidth(), owner.getElementHeight()) / 2);
                owner.saveInfo();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch() {
        switch (mode) {
        }
    }

    private final void onTrackingEnd() {
    }

    private final void onTrackingStart() {
    }

    public SeekBarListener2(GroupButton owner, NumberSeekbar seekbar, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.seekbar = seekbar;
    }
}
