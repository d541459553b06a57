/*
 * Seek bar listener that resizes an element panel as the bar moves, then caps the bar and saves
 * once touch ends. Axis 0 drives width, and every other value drives height.
 */
package unnamed;

import android.widget.SeekBar;

import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;

public final class ElementSizeSeekListener implements SeekListener
{
    public final int axis;
    public final ElementPanel editor;
    public final NumberSeekbar seekbar;

    public ElementSizeSeekListener(ElementPanel editor, NumberSeekbar seekbar, int axis) {
        this.axis = axis;
        this.editor = editor;
        this.seekbar = seekbar;
    }

    @Override
    public final void onStartTrackingTouch() {
        int i = this.axis;
    }

    @Override
    public final void onProgressChanged(int paramInt) {
        ElementPanel editor;
        // The default branch is listed first but only catches axes other than 0, which set the
        // height.
        switch (this.axis) {
            default:
                editor = this.editor;

                editor.setElementHeight(paramInt);
                break;
            case 0:
                editor = this.editor;

                editor.setElementWidth(paramInt);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        NumberSeekbar localNumberSeekbar;
        switch (this.axis) {
            default:
                localNumberSeekbar = this.seekbar;

                // Both branches cap the bar at half the smaller side: width 120 and height 80 give
                // a maximum of 40.
                localNumberSeekbar.setProgressMax(Math.min(this.editor.getElementWidth(), this.editor.getElementHeight()) / 2);
                break;
            case 0:
                localNumberSeekbar = this.seekbar;

                localNumberSeekbar.setProgressMax(Math.min(this.editor.getElementWidth(), this.editor.getElementHeight()) / 2);
        }
        // Saving runs after the cap is set, on every touch release.
        this.editor.saveInfo();
    }
}
