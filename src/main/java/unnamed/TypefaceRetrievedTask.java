package unnamed;

import android.graphics.Typeface;

/** Delivers a retrieved typeface to its font callback (kind 5). */
public final class TypefaceRetrievedTask implements Runnable {
    public final jo1 callback;
    public final int kind;
    public final Typeface typeface;

    public TypefaceRetrievedTask(jo1 callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
