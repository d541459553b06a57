package unnamed;

import android.view.View;

/** Writes into matrix (a 4x4 float matrix) the transform from a view's local coordinates to its window. */
public interface ViewTransform {
    /**
     * matrix needs room for 16 values (4x4).
     */
    void transform(View view, float[] matrix);
}
