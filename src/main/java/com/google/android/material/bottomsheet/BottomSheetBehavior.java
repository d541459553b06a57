package com.google.android.material.bottomsheet;

import android.animation.ValueAnimator;

import unnamed.AnimationUpdateListener;
import unnamed.ShapeDrawable;

/** A bottom sheet's background shape: its corners are square while expanded and rounded otherwise, animated between. */
public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public ShapeDrawable x;
    public int state = STATE_COLLAPSED;
    private ValueAnimator interpolatorAnimator;

    public BottomSheetBehavior(ShapeDrawable background) {
        this.x = background;
    }

    /** Moves to a state; reaching or leaving the expanded state animates the corner rounding over 500 ms. */
    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        boolean expand = newState == STATE_EXPANDED;
        boolean wasExpanded = state == STATE_EXPANDED;
        state = newState;
        if (x == null || expand == wasExpanded) {
            return;
        }
        if (interpolatorAnimator != null) {
            interpolatorAnimator.cancel();
        }
        float from = x.state.interpolation;
        interpolatorAnimator = ValueAnimator.ofFloat(from, expand ? 0.0f : 1.0f);
        interpolatorAnimator.setDuration(500L);
        interpolatorAnimator.addUpdateListener(new AnimationUpdateListener(0, this));
        interpolatorAnimator.start();
    }
}
