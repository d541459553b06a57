package unnamed;

/**
 * One runnable for several small jobs picked by kind; first and second are cast to the types that
 * the kind expects.
 */
public final class CallbackListener implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public CallbackListener(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Takes first before kind, unlike the main constructor. flag is false.
     */
    public CallbackListener(Object first, int kind, Object second) {
        this(kind, first, second, false);
    }

    @Override
    public void run() {
        // Each case casts first and second. A wrong type throws ClassCastException when run.
        switch (this.kind) {
            case 6:
                // Clipboard text that arrived from the host is applied on the store's thread.
                ((BlobStore) this.first).applyText((String) this.second);
                return;
            case 9:
                // Tells the session that a controller arrived, after the arrival event was sent.
                ((StreamSession) this.first).onControllerArrived((ControllerHandler) this.second);
                return;
            case 20:
                // Hands the finished task to the dispatcher's completion listener.
                ((LockedDispatcher) this.first).info.onComplete((TaskResult) this.second);
                return;
            default:
                // An unknown kind fails when run, not when constructed.
                throw new IllegalStateException("Unknown callback kind " + this.kind);
        }
    }
}
