/*
 * A seek-bar listener that resizes an element as the bar moves, setting its width for variant 0
 * and its height otherwise. When tracking stops, the stored NumberSeekbar's maximum is set to half
 * the element's smaller side, and the element's info is saved.
 */
package unnamed;

import android.widget.SeekBar;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;

public final class SizeSeekListener implements SeekListener {
    // 0 edits the element's width, any other value its height
    public final int variant;
    public final ElementHolder2 element;
    public final NumberSeekbar seekBar;

    public SizeSeekListener(ElementHolder2 element, NumberSeekbar seekBar, int i) {
        this.variant = i;
        this.element = element;
        this.seekBar = seekBar;
    }

    private final void releaseState() {
    }

    private final void resetState() {
    }

    @Override
    public final void onStartTrackingTouch() {
        switch (this.variant) {
        }
    }

    @Override
    public final void onProgressChanged(int i) {
        switch (this.variant) {
            case 0:
                // Each progress change is applied straight away; nothing is saved until tracking
                // stops.
                this.element.setElementWidth(i);
                return;
            default:
                this.element.setElementHeight(i);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar2) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                // Both variants do the same thing here; for example, width 300 and height 120 give
                // a maximum of 60 through integer division.
                this.seekBar.setProgressMax(Math.min(element.getElementWidth(), element.getElementHeight()) / 2);
                element.saveInfo();
                return;
            default:
                this.seekBar.setProgressMax(Math.min(element.getElementWidth(), element.getElementHeight()) / 2);
                element.saveInfo();
                return;
        }
    }
}
