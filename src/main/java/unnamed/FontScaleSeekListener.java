/*
 * Keeps a label in step with a seek bar that picks a font scale. When the user lets go, it saves
 * the scale to the owner's preferences under font_scale and posts a refresh action to the
 * controller.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

/**
 * Shows the font scale picked on a seek bar and stores it when tracking stops.
 */
public final class FontScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final SecondScreenPanel owner;
    public final SecondScreenController controller;

    public FontScaleSeekListener(final TextView label, final SecondScreenPanel owner, final SecondScreenController controller) {
        this.label = label;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        final TextView label = this.label;
        if (label != null) {
            // Progress is shown offset by 80, so a progress of 20 is displayed as 100.
            label.setText(this.owner.context.getString(R.string.ssk_panel_font_value, Integer.valueOf(progress + 80)));
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (seekBar != null) {
            final int progress = seekBar.getProgress();
            // Stored as progress/100 + 0.8, the same offset the label uses: a progress of 20 saves
            // 1.0 and a progress of 0 saves 0.8.
            this.owner.getPreferences().edit().putFloat("font_scale", progress / 100.0f + 0.8f).apply();
            final SecondScreenController controller = this.controller;
            SecondScreenController.postDelayedTask$default(controller, 0L, 0L, new RefreshAction(controller, 4), 3);
        }
    }

}
