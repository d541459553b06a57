package unnamed;

import android.graphics.Typeface;

/** The outcome of a font request: a the typeface, or b the failure reason (0 on success). */
public final class be1 {
    public final Typeface a;
    public final int b;

    public be1(Typeface typeface) {
        this.a = typeface;
        this.b = 0;
    }

    /**
     * Failure form: a stays null, while a typeface result always has b 0.
     */
    public be1(int reason) {
        this.a = null;
        this.b = reason;
    }
}
