package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Maps points from a view's coordinates into its window's coordinates, reusing one matrix and one
 * location array across calls.
 */
public final class WindowCoordinateMapper implements MatrixToWindowCalculator {
    public final int[] location = new int[2];
    public final Matrix matrix = new Matrix();

    @Override
    public void mapPoints(View view, float[] points) {
        Matrix matrix = this.matrix;
        // The reset is required because the matrix is shared and still holds the last call's
        // transform.
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // walk up to the root view
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()) {
            view = (View) parent;
        }
        int[] location = this.location;
        view.getLocationOnScreen(location);
        int screenX = location[0];
        int screenY = location[1];
        view.getLocationInWindow(location);
        // shift from screen to window coordinates
        matrix.postTranslate(location[0] - screenX, location[1] - screenY);
        ColorEditHelper.setFromMatrix(points, matrix);
    }
}
