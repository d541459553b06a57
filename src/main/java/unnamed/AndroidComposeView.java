/*
 * Hosts composed content in a plain View, tracking input mode, lifecycle-backed view tree owners
 * and the latest motion event. On attach it finds a LifecycleOwner in the context chain, builds
 * the owners and hands them to any waiting callback. On detach it drops the touch-mode listener
 * and any queued hover replay. Every touch or generic motion event is copied into
 * previousMotionEvent, which resendHover replays as a hover move.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view that hosts a composition: it owns the layout tree's root placement scope, the input
 * mode (Y2) and the content capture state.
 */
public class AndroidComposeView extends View implements LayoutOwner {
    public final InputModeManager Y2;
    private final AndroidContentCaptureManager contentCaptureManager = new AndroidContentCaptureManager();
    public MotionEvent previousMotionEvent;
    /**
     * -1 means no relayout time is set, and resendHover then uses the last event's own time.
     */
    public long relayoutTime = -1;
    /**
     * A single stored instance, so the removeCallbacks calls can match whatever was posted.
     */
    public final Runnable resendMotionEventRunnable = this::resendHover;
    private final TouchModeListener touchModeListener = new TouchModeListener(this);
    private ViewTreeOwners viewTreeOwners;
    private Callback onViewTreeOwnersAvailable;

    public AndroidComposeView(Context context) {
        super(context);
        // Input mode is 1 in touch mode and 2 otherwise; onAttachedToWindow sets it again because
        // touch mode can change before attach.
        this.Y2 = new InputModeManager(isInTouchMode() ? 1 : 2);
    }

    /** The scope the root is placed in, mirrored against this view's width in an Rtl layout. */
    @Override
    public PlacementScope getPlacementScope() {
        LayoutDirection direction =
                getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? LayoutDirection.Rtl : LayoutDirection.Ltr;
        return new PlacementScope(direction, getWidth());
    }

    /** The value this view provides to its composition: its current configuration. */
    public static Object provideValue(AndroidComposeView view) {
        return view.getResources().getConfiguration();
    }

    public final View getView() {
        return this;
    }

    /** Runs callback with the view tree owners now if they are known, else once the view is attached. */
    public final void setOnViewTreeOwnersAvailable(Callback callback) {
        // Known owners are passed to the callback at once. A detached view also keeps the
        // callback, but the attach path calls it only when it rebuilds the owners. Only one
        // callback is held, so a later call replaces an earlier one.
        ViewTreeOwners owners = this.viewTreeOwners;
        if (owners != null) {
            callback.invoke(owners);
        }
        if (!isAttachedToWindow()) {
            this.onViewTreeOwnersAvailable = callback;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.Y2.inputModeState.setValue(new InputModeValue(isInTouchMode() ? 1 : 2));
        getViewTreeObserver().addOnTouchModeChangeListener(this.touchModeListener);
        Context context = getContext();
        // Unwraps ContextWrapper layers until a LifecycleOwner appears, for example an activity
        // under a themed wrapper.
        while (!(context instanceof androidx.lifecycle.LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = context instanceof androidx.lifecycle.LifecycleOwner ? (androidx.lifecycle.LifecycleOwner) context : null;
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Composed into the View which isn't in a LifecycleOwner's context");
        }
        ViewTreeOwners owners = this.viewTreeOwners;
        // Owners are rebuilt only when there are none or they wrap a different LifecycleOwner; the
        // pending callback is called and cleared only on this path.
        if (owners == null || ((AndroidLifecycleSource) owners.lifecycleOwner).owner != lifecycleOwner) {
            owners = new ViewTreeOwners(new AndroidLifecycleSource(lifecycleOwner));
            this.viewTreeOwners = owners;
            Callback callback = this.onViewTreeOwnersAvailable;
            if (callback != null) {
                callback.invoke(owners);
            }
            this.onViewTreeOwnersAvailable = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnTouchModeChangeListener(this.touchModeListener);
        removeCallbacks(this.resendMotionEventRunnable);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        recordMotionEvent(event);
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        recordMotionEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void recordMotionEvent(MotionEvent event) {
        MotionEvent previous = this.previousMotionEvent;
        if (previous != null) {
            previous.recycle();
        }
        // A copy is kept because the dispatched event may be recycled after dispatch; the previous
        // copy is recycled first, so only one is held.
        this.previousMotionEvent = MotionEvent.obtain(event);
    }

    /** Sends the last hover again at relayoutTime, so hover state follows content that moved under the pointer. */
    private void resendHover() {
        // Removing first stops a second queued run from replaying the same hover.
        removeCallbacks(this.resendMotionEventRunnable);
        MotionEvent last = this.previousMotionEvent;
        if (last == null) {
            return;
        }
        int action = last.getActionMasked();
        // Only hover moves and enters are replayed, always as ACTION_HOVER_MOVE; a last
        // ACTION_DOWN, for example, replays nothing.
        if (action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_HOVER_ENTER) {
            return;
        }
        long time = this.relayoutTime >= 0 ? this.relayoutTime : last.getEventTime();
        MotionEvent event = MotionEvent.obtain(last.getDownTime(), time, MotionEvent.ACTION_HOVER_MOVE, last.getX(), last.getY(), last.getMetaState());
        event.setSource(last.getSource());
        // Calling super skips recordMotionEvent, so the replay does not replace
        // previousMotionEvent.
        super.dispatchGenericMotionEvent(event);
        event.recycle();
    }

    public final AndroidContentCaptureManager getContentCaptureManager$ui_release() {
        return this.contentCaptureManager;
    }
}
