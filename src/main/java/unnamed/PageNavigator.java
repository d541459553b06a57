package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

// Shows one super page at a time in its container, sliding pages in and out from the side.
public final class PageNavigator {
    private static final long SLIDE_DURATION_MS = 200L;

    public Object container;
    public Object basePage;
    public Object currentPage;
    public Object closingPage;
    public Object animatingPage;
    public Object layout;
    public Object side;
    public Object rightSwipeListener;
    public Object defaultSwipeListener;
    public Object pendingPage;

    public void showPage(SuperPageLayout page) {
        // Asking for the page that is already current does nothing, and no slide restarts.
        if (page == null || page == currentPage) {
            return;
        }
        FrameLayout frame = (FrameLayout) container;
        // Before the first layout the frame is 0 wide, so the screen width is used instead. Pages
        // still start fully off screen.
        int offscreen = frame.getWidth() > 0 ? frame.getWidth() : frame.getResources().getDisplayMetrics().widthPixels;
        SuperPageLayout previous = (SuperPageLayout) currentPage;
        if (previous != null) {
            slideOut(previous, offscreen);
        }
        // A view can have only one parent, so the page is detached before it is added to this
        // frame.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        frame.addView(page);
        page.setX(offscreen);
        animatingPage = page;
        currentPage = page;
        // This cancels a slide still running on this page, so the new slide starts from the
        // off-screen x.
        page.animate().cancel();
        // The page slides in from the right edge to x 0.
        page.animate().x(0).setDuration(SLIDE_DURATION_MS).setListener(new SwipeAnimationEndListener(this, 0, 2)).start();
    }

    /** The side pages slide in on next; the right side gets its own swipe listener. */
    public void setSide(ScreenSide side) {
        this.side = side;
    }

    public void hide(SuperPageLayout page) {
        // Only the current page can be hidden. Any other page is ignored.
        if (page == null || page != currentPage) {
            return;
        }
        FrameLayout frame = (FrameLayout) container;
        int offscreen = frame.getWidth() > 0 ? frame.getWidth() : frame.getResources().getDisplayMetrics().widthPixels;
        // This is cleared before the slide, so a showPage during the slide-out finds no current
        // page to slide out again.
        currentPage = null;
        slideOut(page, offscreen);
    }

    /**
     * Only one page closes at a time. A page still sliding out is cut short and removed at once.
     */
    private void slideOut(SuperPageLayout page, int offscreen) {
        SuperPageLayout stillClosing = (SuperPageLayout) closingPage;
        if (stillClosing != null && stillClosing != page) {
            stillClosing.animate().cancel();
            ((FrameLayout) container).removeView(stillClosing);
        }
        closingPage = page;
        page.setDoubleFingerSwipeListener(null);
        // The old end listener is dropped before cancel, so it does not fire for the cancelled
        // slide.
        page.animate().setListener(null).cancel();
        page.animate().x(offscreen).setDuration(SLIDE_DURATION_MS).setListener(new SwipeAnimationEndListener(this, offscreen, 0)).start();
    }
}
