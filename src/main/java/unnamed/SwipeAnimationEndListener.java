/*
 * Animation-end listener for page slides in a PageNavigator; mode selects the cleanup done once a
 * slide finishes. Every mode moves a page to targetX and clears the navigator's animatingPage or
 * closingPage reference. Mode 0 also removes the closing page from the container. Modes other than
 * 0 and 1 also reattach a double-finger swipe listener chosen by screen side.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

public final class SwipeAnimationEndListener extends AnimatorListenerAdapter {

    public final PageNavigator owner;
    public final int targetX;
    public final int mode;


    public SwipeAnimationEndListener(PageNavigator owner, int targetX, int i) {
        this.mode = i;
        this.owner = owner;
        this.targetX = targetX;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int i = this.mode;
        int i2 = this.targetX;
        PageNavigator pageNavigator = this.owner;
        animation.getClass();
        switch (i) {
            case 0: {
                // The closing page must still be set when the animation ends, or getClass throws.
                // The page is moved, removed from the container and then forgotten, so a later
                // close starts with a null reference.
                SuperPageLayout closingPage = (SuperPageLayout) pageNavigator.closingPage;
                closingPage.getClass();
                closingPage.setX(i2);
                ((FrameLayout) pageNavigator.container).removeView((SuperPageLayout) pageNavigator.closingPage);
                pageNavigator.closingPage = null;
                return;
            }
            case 1: {
                SuperPageLayout animatingPage = (SuperPageLayout) pageNavigator.animatingPage;
                // The animating page must still be set when the animation ends; after it is moved,
                // the reference is cleared.
                animatingPage.getClass();
                animatingPage.setX(i2);
                pageNavigator.animatingPage = null;
                return;
            }
            default:
                ((SuperPageLayout) pageNavigator.currentPage).setX(i2);
                ScreenSide screenSide = ScreenSide.Right;
                // A side of Right gets the right-swipe listener; any other value, including null,
                // gets the default listener.
                DoubleFingerSwipeListener swipeListener = (ScreenSide) pageNavigator.side == screenSide
                        ? (DismissRequest) pageNavigator.rightSwipeListener
                        : (ElementInfo) pageNavigator.defaultSwipeListener;
                ((SuperPageLayout) pageNavigator.currentPage).setDoubleFingerSwipeListener(swipeListener);
                pageNavigator.animatingPage = null;
        }
    }
}
