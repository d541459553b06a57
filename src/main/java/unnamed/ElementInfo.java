package unnamed;

/**
 * Merged holder whose kind picks the role (15: the process lifecycle's initialization listener);
 * impl, offset and animation hold the parts that each role reads.
 */
public class ElementInfo implements DoubleFingerSwipeListener {
    public final int kind;
    public final Object target;
    public Object impl;
    public Object offset;
    public Object animation;

    public ElementInfo(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A swipe runs the target's action.
     */
    @Override
    public void onDoubleFingerSwipe() {
        ((Runnable) this.target).run();
    }

    /**
     * A finished task goes to the target callback: its result when it succeeded, else its error.
     */
    public void onComplete(TaskResult result) {
        // Throws ClassCastException unless target is a ResultCallback2; onDoubleFingerSwipe
        // likewise needs a Runnable.
        ResultCallback2 callback = (ResultCallback2) this.target;
        if (result.isSuccessful()) {
            callback.onSuccess(result);
        } else {
            // On failure only the error is passed, not the result.
            callback.onError(result.getError());
        }
    }
}
