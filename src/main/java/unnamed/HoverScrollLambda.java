/*
 * One lambda class serving two jobs chosen by classId: a nonzero id returns
 * AndroidComposeView.provideValue for the view, and zero re-sends the view's last hover event.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

public final class HoverScrollLambda extends LambdaBase implements ValueSupplier2 {
    public final int classId;
    public final AndroidComposeView view;

    public HoverScrollLambda(AndroidComposeView view, int classId) {
        super(0);
        this.classId = classId;
        this.view = view;
    }

    @Override
    public final Object getValue() {
        int classId = this.classId;
        Unit result;
        // Only classId 0 takes the hover branch; every other id goes to provideValue.
        if (classId != 0) {
            AndroidComposeView rootView = this.view;
            return AndroidComposeView.provideValue(rootView);
        } else {
            AndroidComposeView rootView = this.view;
            MotionEvent lastEvent = rootView.previousMotionEvent;
            // With no previous motion event, nothing is scheduled and Unit is still returned.
            if (lastEvent != null) {
                int actionMasked = lastEvent.getActionMasked();
                // hover move or hover enter
                if (actionMasked == 7 || actionMasked == 9) {
                    // Records the time and posts the view's resend runnable, so the event is
                    // re-sent later from the view's message queue rather than inside this call.
                    rootView.relayoutTime = SystemClock.uptimeMillis();
                    rootView.post(rootView.resendMotionEventRunnable);
                }
            }

            result = Unit.INSTANCE;
            return result;
        }
    }
}
