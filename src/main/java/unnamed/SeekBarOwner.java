package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

/**
 * A colour picker of four 0-255 channel seek bars (alpha, red, green, blue): the colour they make
 * is shown on the preview and handed to the setter. updating stops the text/seek bar feedback loop.
 */
public final class SeekBarOwner {
    public final SeekBar alpha;
    public final SeekBar red;
    public final SeekBar green;
    public final SeekBar blue;
    public final View preview;
    public final IntSetter setter;
    public boolean updating;

    public SeekBarOwner(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue, View preview, IntSetter setter) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.preview = preview;
        this.setter = setter;
    }

    public static void syncSeekBar(SeekBarOwner owner) {
        // Each progress value is used directly as a channel, so the bars must run 0-255. All four
        // at 255 gives opaque white.
        int color = Color.argb(owner.alpha.getProgress(), owner.red.getProgress(), owner.green.getProgress(), owner.blue.getProgress());
        owner.preview.setBackgroundColor(color);
        // The preview is updated before the setter is told.
        owner.setter.accept(color);
    }
}
