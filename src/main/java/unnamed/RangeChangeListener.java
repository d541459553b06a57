package unnamed;

import android.widget.SeekBar;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;

/** Width (1) and height (0) seekbars: the radius seekbar's maximum follows the smaller side. */
public final class RangeChangeListener implements SeekListener {
    public final ElementType33 owner;
    public final NumberSeekbar radiusSeekbar;
    public final int kind;

    public RangeChangeListener(ElementType33 owner, NumberSeekbar radiusSeekbar, int kind) {
        this.owner = owner;
        this.radiusSeekbar = radiusSeekbar;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(int value) {
        // kind 1 is the width seekbar; any other kind sets the height.
        if (kind == 1) {
            owner.setElementWidth(value);
        } else {
            owner.setElementHeight(value);
        }
        // The radius may be at most half the smaller side: a 120x80 element allows 40.
        radiusSeekbar.setProgressMax(Math.min(owner.getElementWidth(), owner.getElementHeight()) / 2);
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves only when the drag ends, not on every step.
        owner.saveInfo();
    }
}
