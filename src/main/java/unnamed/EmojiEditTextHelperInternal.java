package unnamed;

import android.widget.EditText;

/** Emoji edit-text helper internals: c the edit text, d its emoji text watcher. */
public final class EmojiEditTextHelperInternal {
    public final EditText c;
    public final EmojiTextWatcher d;

    public EmojiEditTextHelperInternal(EditText editText) {
        this.c = editText;
        this.d = new EmojiTextWatcher(editText);
    }
}
