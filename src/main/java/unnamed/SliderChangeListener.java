/*
 * Routes seek-bar changes to an ElementType50 target according to mode. Mode 0 sets the element's
 * central Y, and any other mode sets its text size. Ending a touch saves the target's info in
 * every mode, and starting a touch does nothing.
 */
package unnamed;

import android.widget.SeekBar;

public final class SliderChangeListener implements SeekListener
{
    public final int mode;
    public final ElementType50 target;

    public SliderChangeListener(ElementType50 target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onStartTrackingTouch()
    {
        switch (mode)
        {
            case 0:
                break;

            default:
            case 1:
                break;
        }
    }

    private void noopFirst() {}

    @Override
    public void onProgressChanged(int progress)
    {
        switch (mode)
        {
            case 0:
                target.setElementCentralY(progress);
                return;

            default:
            case 1:
                target.setElementTextSize(progress);
                return;
        }
    }

    private void noopSecond() {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        switch (mode)
        {
            case 0:
                target.saveInfo();
                return;

            default:
            case 1:
                target.saveInfo();
                return;
        }
    }
}
