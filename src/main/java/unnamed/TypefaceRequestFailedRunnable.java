package unnamed;

/** Delivers a font request's failure reason to its font callback. */
public final class TypefaceRequestFailedRunnable implements Runnable {
    public final jo1 callback;
    public final int reason;

    public TypefaceRequestFailedRunnable(jo1 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
