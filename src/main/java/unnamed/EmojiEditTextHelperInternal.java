/*
 * Pairs an edit text with an emoji text watcher that is built for that same edit text at
 * construction, so the two always match.
 */
package unnamed;

import android.widget.EditText;

/** Emoji edit-text helper internals: c the edit text, d its emoji text watcher. */
public final class EmojiEditTextHelperInternal {
    public final EditText editText;
    public final EmojiTextWatcher textWatcher;

    public EmojiEditTextHelperInternal(EditText editText) {
        this.editText = editText;
        this.textWatcher = new EmojiTextWatcher(editText);
    }
}
