/*
 * Packages a font callback and a failure reason as a Runnable so the report can be handed to any
 * executor; run passes reason to onTypefaceRequestFailed.
 */
package unnamed;

/** Delivers a font request's failure reason to its font callback. */
public final class TypefaceRequestFailedRunnable implements Runnable {
    public final FontRequestCallback callback;
    public final int reason;

    public TypefaceRequestFailedRunnable(FontRequestCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
