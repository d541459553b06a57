package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches an edit field and remembers the range the last edit inserted. */
public final class TextWatcherHolder implements TextWatcher {
    public final EditText editText;
    /**
     * Stays -1 until the first edit.
     */
    public int lastStart = -1;
    public int lastCount;

    public TextWatcherHolder(EditText editText) {
        if (editText == null) {
            throw new NullPointerException("editText");
        }
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The inserted text spans start to start + count. The removed length (before) is not kept.
        lastStart = start;
        lastCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clamps the start to the current length in case the text is now shorter.
        if (lastStart > s.length()) {
            lastStart = s.length();
        }
    }
}
