/*
 * A subclass implements both methods: one receives the typeface on success, the other an integer
 * failure reason.
 */
package unnamed;

import android.graphics.Typeface;

/** Told the result of a font request. */
public abstract class FontRequestCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface);

    public abstract void onTypefaceRequestFailed(int reason);
}
