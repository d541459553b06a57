package unnamed;

import android.graphics.Typeface;

/** The outcome of a font request: a the typeface, or b the failure reason (0 on success). */
public final class TypefaceResult {
    public final Typeface a;
    public final int b;

    public TypefaceResult(Typeface typeface) {
        this.a = typeface;
        this.b = 0;
    }

    public TypefaceResult(int reason) {
        this.a = null;
        this.b = reason;
    }
}
