/*
 * Handles editor actions for two screens, chosen by kind. Kind 0 serves AddComputerManually and
 * every other value serves StreamSettings. The return value tells the text view whether the action
 * was consumed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.limelight.preferences.AddComputerManually;
import com.limelight.preferences.StreamSettings;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Activity target;

    public EditorActionHandler(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int kind = this.kind;
        boolean result = false;
        InputMethodManager manager = null;
        Activity target = this.target;
        switch (kind) {
            case 0:
                AddComputerManually manually = (AddComputerManually) target;
                int instances = AddComputerManually.instanceCount;
                // actionId 6 is IME_ACTION_DONE. Done, or an Enter key-down event, submits the
                // host and returns addHost's result.
                if (actionId == 6 || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    result = manually.addHost();
                } else {
                    // actionId 7 is IME_ACTION_PREVIOUS. It only hides the keyboard from
                    // hostText's window and returns false; if hostText is unset, it throws
                    // instead.
                    if (actionId == 7) {
                        Object systemService = manually.getSystemService(Context.INPUT_METHOD_SERVICE);
                        systemService.getClass();
                        InputMethodManager inputManager = (InputMethodManager) systemService;
                        View hostView = manually.hostText;
                        if (hostView != null) {
                            inputManager.hideSoftInputFromWindow(hostView.getWindowToken(), 0);
                        } else {
                            Comparisons.throwUninitialized("hostText");
                            throw null;
                        }
                    }
                }
                return result;
            default:
                Context settings = (StreamSettings) target;
                DisplayCutout cutout = StreamSettings.displayCutout;
                Object systemService = settings.getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the service is not an InputMethodManager, the keyboard step is skipped, but
                // focus is still cleared and true is returned, so every action is consumed.
                if (systemService instanceof InputMethodManager) {
                    manager = (InputMethodManager) systemService;
                }
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                view.clearFocus();
                return true;
        }
    }
}
