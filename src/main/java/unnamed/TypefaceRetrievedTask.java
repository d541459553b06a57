/*
 * Packages a retrieved typeface and its callback as a Runnable so delivery can be scheduled; run
 * passes the typeface to onTypefaceRetrieved.
 */
package unnamed;

import android.graphics.Typeface;

/** Delivers a retrieved typeface to its font callback (kind 5). */
public final class TypefaceRetrievedTask implements Runnable {
    public final FontRequestCallback callback;
    public final int kind;
    public final Typeface typeface;

    public TypefaceRetrievedTask(FontRequestCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
