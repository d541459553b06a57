/*
 * Handles clicks on the stream settings screen, with the action chosen by mode. Mode 0 runs the
 * back-pressed dispatcher, mode 1 toggles the expanded flag and refreshes the layout, mode 2
 * switches to the edit panel and opens the keyboard, and any other mode calls onConfirm.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.limelight.preferences.StreamSettings;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final StreamSettings settings;

    public SettingsClickListener(StreamSettings ss, int mode) {
        this.mode = mode;
        this.settings = ss;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 1:
                settings.expanded = !settings.expanded;
                settings.updateExpanded();
                break;
            case 0:
                settings.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2:
                // Both other panels are hidden before the edit panel is shown, and focus is
                // requested on the input view only when it is not null.
                StreamSettings.hideView(settings.firstPanel);
                StreamSettings.hideView(settings.secondPanel);
                StreamSettings.showView(settings.editPanel);
                View view = settings.inputView;
                if (view != null) {
                    view.requestFocus();
                }
                Object systemService = settings.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager imm = null;
                if (systemService instanceof InputMethodManager) {
                    imm = (InputMethodManager) systemService;
                }
                if (imm != null) {
                    // The soft keyboard is requested only when the service really is an
                    // InputMethodManager; flag 1 is SHOW_IMPLICIT.
                    imm.showSoftInput(settings.inputView, 1);
                }
                break;
            default:
                settings.onConfirm();
                break;
        }
    }
}
