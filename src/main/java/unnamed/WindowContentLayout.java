/*
 * Content frame whose key events go first to the owning PopupDelegate and whose touch-down outside
 * its bounds dismisses the owner's popup at index 0.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

/**
 * A compat layout implementation of the content view.
 */
public final class WindowContentLayout extends ContentFrameLayout {

    public final PopupDelegate owner;

    public WindowContentLayout(final PopupDelegate owner, final ContextWrapper2 context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        // Short-circuit: the normal dispatch runs only if the owner does not consume the key.
        return this.owner.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN; bounds get 5 pixels of slack, so with width 100 x = 105 stays
        // inside and x = 106 dismisses. Returning true intercepts the gesture from children.
        if (motionEvent.getAction() == 0) {
            final int n = (int)motionEvent.getX();
            final int n2 = (int)motionEvent.getY();
            // A touch outside the bounds dismisses the popup.
            if (n < -5 || n2 < -5 || n > this.getWidth() + 5 || n2 > this.getHeight() + 5) {
                this.owner.dismissPopup(this.owner.getPopupAt(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(final int n) {
        this.setBackgroundDrawable(ThemeLoader.getDrawable(this.getContext(), n));
    }
}
