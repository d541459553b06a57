package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/** Delegate of one window: its content, title, features, night mode and open panel popups. */
public class PopupDelegate extends AppCompatDelegate {
    public final Context context;
    public final Window window;
    /** Panel popups by feature id; 0 is the options panel. */
    public final PopupWindow[] popups = new PopupWindow[1];
    public boolean started;
    /**
     * Holds -100 until setLocalNightMode is called.
     */
    public int nightMode = -100;

    public PopupDelegate(Context context, Window window) {
        this.context = context;
        this.window = window;
    }

    @Override
    public void onStart() {
        this.started = true;
    }

    @Override
    public void onStop() {
        this.started = false;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.window.setTitle(title);
    }

    @Override
    public void setContentView(View view) {
        // Removes whatever content is there first, so only the new view stays.
        ViewGroup content = this.window.findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(view);
    }

    @Override
    public void setContentViewWithParams(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = this.window.findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(view, params);
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        // Returns the platform's answer. Window features must be requested before content is set.
        return this.window.requestFeature(featureId);
    }

    @Override
    public void setLocalNightMode(int mode) {
        this.nightMode = mode;
    }

    /** Back closes an open options panel; true when the key was used. */
    public boolean handleKeyEvent(KeyEvent event) {
        // Acts on key up only. The matching key down is left to others.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            PopupWindow panel = getPopupAt(0);
            // When no options panel is open, Back is not consumed.
            if (panel != null && panel.isShowing()) {
                dismissPopup(panel, true);
                return true;
            }
        }
        return false;
    }

    public PopupWindow getPopupAt(int featureId) {
        // Ids outside the array give null instead of throwing.
        return featureId >= 0 && featureId < this.popups.length ? this.popups[featureId] : null;
    }

    public void dismissPopup(PopupWindow panel, boolean animate) {
        if (panel != null && panel.isShowing()) {
            if (!animate) {
                // Style 0 turns the animation off. It stays off for any later show of this popup.
                panel.setAnimationStyle(0);
            }
            panel.dismiss();
        }
    }
}
