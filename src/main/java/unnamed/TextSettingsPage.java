package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.limelight.binding.input.advance_setting.superpage.ElementEditText;

/** Settings page with text fields; clicking a row opens its field for typing. */
public final class TextSettingsPage {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public final Handler scheduler = new Handler(Looper.getMainLooper());

    /** Focuses the field and shows the keyboard; clear empties it first. */
    public void editText(View view, ElementEditText text, boolean clear) {
        if (clear) {
            text.setText("");
        }
        text.requestFocus();
        // The caret goes to the end so typing appends; after a clear, that is position 0.
        text.setSelection(text.getText().length());
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service may be absent. In that case the field is still focused but no keyboard is
        // shown.
        if (imm != null) {
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
