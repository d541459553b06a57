package unnamed;

import android.graphics.Typeface;

/** Delivers a retrieved typeface to its font callback (kind 5). */
public final class bi1 implements Runnable {
    public final jo1 callback;
    public final int kind;
    public final Typeface typeface;

    public bi1(jo1 callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this runnable and passes the typeface as given.
        callback.onTypefaceRetrieved(typeface);
    }
}
