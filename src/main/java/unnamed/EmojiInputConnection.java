/*
 * Wraps an editor's input connection so that deleting around the cursor never leaves half of a
 * surrogate pair behind. When a char-based request would split a pair at its outer edge, it is
 * reissued in code points; everything else goes to the wrapped connection unchanged.
 */
package unnamed;

import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/** Input connection of an emoji edit text: deletes around the cursor in whole code points, never half an emoji. */
public final class EmojiInputConnection extends InputConnectionWrapper {
    private final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // With mutable set to false, the wrapped target stays fixed for the wrapper's life.
        super(inputConnection, false);
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        CharSequence text = editText.getEditableText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // The bounds checks keep every index below within the text, and code-point deletion needs
        // API 24.
        if (Build.VERSION.SDK_INT >= 24 && text != null && start >= 0 && end >= 0 && beforeLength <= start
                && afterLength <= text.length() - end) {
            int before = Character.codePointCount(text, start - beforeLength, start);
            int after = Character.codePointCount(text, end, end + afterLength);
            // E.g. "a" then an emoji at chars 1 and 2, cursor at 3, beforeLength 1: char 2 is a
            // low surrogate, so one code point is deleted and the emoji goes whole.
            if ((start - beforeLength > 0 && Character.isLowSurrogate(text.charAt(start - beforeLength)))
                    || (end + afterLength < text.length() && Character.isLowSurrogate(text.charAt(end + afterLength)))) {
                return super.deleteSurroundingTextInCodePoints(before, after);
            }
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
