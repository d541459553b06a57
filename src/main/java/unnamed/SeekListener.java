package unnamed;

import android.widget.SeekBar;

/**
 * Seek bar callbacks cut down to what listeners use. Only the stop callback receives the bar.
 */
public interface SeekListener {
    void onProgressChanged(int value);

    void onStartTrackingTouch();

    void onStopTrackingTouch(SeekBar seekBar);
}
