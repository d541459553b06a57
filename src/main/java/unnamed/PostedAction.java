package unnamed;

/**
 * Runnable posted to a handler; kind picks the work: 7 resumes camera focusing after a focus run,
 * 15 lays out the key selection grid once attached.
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;

    public PostedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                CameraHost host = ((AutoFocusListener) this.target).host;
                // The focus run that set this has ended, so it is cleared before asking to focus
                // again.
                host.focusing = false;
                host.autoFocusAgainLater();
                return;
            }
            // Every kind other than 7 lands here, so target must be a SelectionState.
            default:
                ((SelectionState) this.target).relayout(false);
        }
    }
}
