/*
 * Holds a font request's outcome: the success constructor stores a typeface with code 0, the
 * failure constructor a null typeface with the given reason.
 */
package unnamed;

import android.graphics.Typeface;

/** The outcome of a font request: a the typeface, or b the failure reason (0 on success). */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    public TypefaceResult(int reason) {
        this.typeface = null;
        this.resultCode = reason;
    }
}
