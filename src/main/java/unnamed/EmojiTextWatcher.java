/*
 * Holds per-edit-text emoji watcher state, with processing on by default, plus a static hook that
 * refreshes an edit text once emoji data has loaded.
 */
package unnamed;

import android.widget.EditText;

/** Emoji text watcher state of an edit text: a the edit text, c its registered init callback, d whether emoji processing is on. */
public final class EmojiTextWatcher {
    public final EditText editText;
    public Runnable initCallback;
    public boolean enabled = true;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Once emoji data has loaded, redraws an attached edit text so its text is laid out again with emoji. */
    public static void processTextOnEnablingEvent(EditText editText, int loadState) {
        // Any other load state, a null edit text, or one not attached to a window does nothing;
        // requestLayout re-measures and invalidate redraws.
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            editText.requestLayout();
            editText.invalidate();
        }
    }
}
