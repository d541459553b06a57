package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.limelight.Game;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

/**
 * The device page of the control editor: keyboard, mouse and gamepad drawings whose tagged keys
 * the user picks as an element's value.
 */
public final class DeviceOverlay {
    public Game game;
    public PageNavigatorHolder host;
    public SuperPageLayout page;
    public LinearLayout keyboardDrawing;
    public FrameLayout mouseDrawing;
    public FrameLayout gamepadDrawing;
    public TextSelectionListener listener;

    /** Every tagged TextView in the page picks its tag as the key. */
    public static void setupPage(ViewGroup group, SuperPageClickListener listener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                if (child.getTag() != null) {
                    child.setOnClickListener(listener);
                }
            } else if (child instanceof ViewGroup) {
                setupPage((ViewGroup) child, listener);
            }
        }
    }

    /** The label of a key value: the text of the device page key tagged with it, or "(none)". */
    public String getTextOrDefault(String value) {
        // The literal text "null" counts as no value, the same as null or an empty string.
        if (value == null || value.isEmpty() || value.equals("null")) {
            return game.getString(R.string.empty_value);
        }
        View view = page.findViewWithTag(value);
        // When no TextView carries this tag, the raw value itself is shown as the label.
        return view instanceof TextView ? ((TextView) view).getText().toString() : value;
    }

    /** Opens the device page; the next picked key goes to listener. */
    public void attach(TextSelectionListener listener) {
        this.listener = listener;
        // All three drawings are shown, whatever kind of key the element currently holds.
        keyboardDrawing.setVisibility(View.VISIBLE);
        mouseDrawing.setVisibility(View.VISIBLE);
        gamepadDrawing.setVisibility(View.VISIBLE);
        PageNavigator navigator = host.getPageNavigator();
        // Records the page showing now as this page's previous one, before the switch replaces it.
        page.setLastPage((SuperPageLayout) navigator.currentPage);
        navigator.showPage(page);
    }
}
