package unnamed;

/** Delivers a font request's failure reason to its font callback. */
public final class gr4 implements Runnable {
    public final jo1 callback;
    public final int reason;

    public gr4(jo1 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Reason is passed through unchanged, on whatever thread runs this.
        callback.onTypefaceRequestFailed(reason);
    }
}
