package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Settings page of option buttons; the clicked option becomes the selected one. */
public final class ButtonSettingsPage {
    public final Handler scheduler = new Handler(Looper.getMainLooper());
    public ButtonOption selected;
    public View selectedView;

    /** Marks option selected and its view as the selected button; reselect also fires when it was already selected. */
    public void selectOption(View view, ButtonOption option, boolean reselect) {
        // Clicking the option that is already selected does nothing, unless reselect is set.
        if (option == selected && !reselect) {
            return;
        }
        // The previous view loses its selected look. When it is the same view, it keeps it.
        if (selectedView != null && selectedView != view) {
            selectedView.setSelected(false);
        }
        selected = option;
        selectedView = view;
        view.setSelected(true);
    }
}
