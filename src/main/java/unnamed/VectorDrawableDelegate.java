package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/** Drawable that hands its work to a platform VectorDrawable. */
public abstract class VectorDrawableDelegate extends Drawable {
    public VectorDrawable vectorDrawable;
}
