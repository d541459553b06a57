package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.style.ReplacementSpan;
import android.view.KeyEvent;

public final class EmojiSpanDeleter {
    private EmojiSpanDeleter() {}

    /**
     * Delete or forward delete next to (or inside) an emoji span removes the whole emoji; true
     * when something was removed. Only a plain key press with a collapsed selection counts.
     */
    public static boolean handleMetaKey(Editable content, KeyEvent event, boolean forwardDelete) {
        // Any held modifier leaves the key to default handling.
        if (content == null || !KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(content);
        int end = Selection.getSelectionEnd(content);
        // -1 means there is no cursor. A range selection is left to the normal delete.
        if (start == -1 || start != end) {
            return false;
        }
        for (ReplacementSpan span : content.getSpans(start, end, ReplacementSpan.class)) {
            int spanStart = content.getSpanStart(span);
            int spanEnd = content.getSpanEnd(span);
            // Backspace takes a span ending at the cursor, forward delete one starting there, and
            // either takes a span with the cursor inside it. For example, with a span over 3..5
            // and the cursor at 5, backspace deletes 3..5.
            if ((forwardDelete && spanStart == start) || (!forwardDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                content.delete(spanStart, spanEnd);
                // Only the first matching span is deleted.
                return true;
            }
        }
        return false;
    }
}
