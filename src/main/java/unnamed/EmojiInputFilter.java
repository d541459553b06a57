package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/** Input filter of one TextView: typed text passes unchanged until emoji metadata is loaded. */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /**
     * Start, end and dest are ignored; every edit, deletions included, passes through.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // null keeps the typed text as it is.
        return null;
    }
}
