package com.limelight.binding.input.advance_setting.superpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ActionCallback;
import unnamed.DoubleFingerSwipeListener;
import unnamed.UpdateDispatcher;

// A page of the on-screen control editor; a two-finger horizontal swipe tells its swipe listener.
public class SuperPageLayout extends FrameLayout {
    private static final float SWIPE_DISTANCE_DP = 60f;

    public ActionCallback actionCallback;
    private SuperPageLayout lastPage;
    private DoubleFingerSwipeListener doubleFingerSwipeListener;
    public UpdateDispatcher pageReturnListener;
    private float swipeStartX;
    private boolean tracking;

    public SuperPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public SuperPageLayout getLastPage() {
        return lastPage;
    }

    public void setLastPage(SuperPageLayout lastPage) {
        this.lastPage = lastPage;
    }

    public void setPageReturnListener(UpdateDispatcher listener) {
        this.pageReturnListener = listener;
    }

    public void setDoubleFingerSwipeListener(DoubleFingerSwipeListener listener) {
        this.doubleFingerSwipeListener = listener;
    }

    /**
     * Intercepting lets the page see a two-finger swipe that starts over a child view; returning
     * true takes the rest of the gesture from that child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackSwipe(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return trackSwipe(event) || super.onTouchEvent(event);
    }

    private boolean trackSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Tracking starts only when the second finger lands; a third finger does not reset
                // the starting point.
                if (event.getPointerCount() == 2) {
                    tracking = true;
                    // The swipe is measured at the midpoint of the first two pointers.
                    swipeStartX = (event.getX(0) + event.getX(1)) / 2f;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && event.getPointerCount() >= 2) {
                    float x = (event.getX(0) + event.getX(1)) / 2f;
                    // 60 dp in pixels; at density 2.75 the midpoint must move 165 px in either
                    // direction.
                    float distance = SWIPE_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    if (Math.abs(x - swipeStartX) >= distance) {
                        // Tracking is cleared so that one gesture fires the listener at most once.
                        tracking = false;
                        if (doubleFingerSwipeListener != null) {
                            doubleFingerSwipeListener.onDoubleFingerSwipe();
                        }
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            // Lifting just one finger does not end tracking; moves with fewer than two pointers
            // are ignored until the gesture ends.
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return false;
        }
    }
}
