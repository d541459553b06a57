/*
 * Keeps a SeekBar in step with a text field that holds a number from 0 to 255. The owner's
 * updating flag marks changes made by this sync, so the watcher returns at once when that flag is
 * set. Unparsable or out-of-range text leaves the SeekBar unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

public final class SeekBarTextWatcher implements TextWatcher {
    public final SeekBarOwner owner;
    public final SeekBar seekBar;

    public SeekBarTextWatcher(SeekBarOwner seekBarOwner, SeekBar seekBar) {
        this.owner = seekBarOwner;
        this.seekBar = seekBar;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SeekBarOwner seekBarOwner = this.owner;
        // Returning while updating is set stops a loop when the SeekBar's own listener writes the
        // text back.
        if (seekBarOwner.updating) {
            return;
        }
        try {
            // Empty or non-numeric text throws NumberFormatException, which is ignored below, so a
            // partly typed field leaves the SeekBar where it was.
            int i = Integer.parseInt(editable.toString());
            if (i >= 0 && i < 256) {
                // The flag is raised before setProgress so that changes made during the sync come
                // back here and are ignored.
                seekBarOwner.updating = true;
                this.seekBar.setProgress(i);
                SeekBarOwner.syncSeekBar(seekBarOwner);
                seekBarOwner.updating = false;
            }
        } catch (NumberFormatException unused) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
