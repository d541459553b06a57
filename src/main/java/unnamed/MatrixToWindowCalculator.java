package unnamed;

import android.view.View;

/** Computes the 4x4 matrix (column-major float[16]) that maps a view's local coordinates to its window. */
public interface MatrixToWindowCalculator {
    /**
     * Takes the view and a float array. The type comment gives the array as 16 column-major matrix
     * entries.
     */
    void mapPoints(View view, float[] points);
}
