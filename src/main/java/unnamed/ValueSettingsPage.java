package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.limelight.binding.input.advance_setting.superpage.ElementEditText;

/** Settings page with numeric fields; clicking a row selects the whole value for replacing. */
public final class ValueSettingsPage {
    public final Handler scheduler = new Handler(Looper.getMainLooper());

    /** Focuses the field with its value selected and shows the keyboard; clear empties it first. */
    public void editValue(View view, ElementEditText text, boolean clear) {
        if (clear) {
            text.setText("");
        }
        text.requestFocus();
        text.selectAll();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
