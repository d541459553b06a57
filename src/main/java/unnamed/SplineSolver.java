package unnamed;

/**
 * Least-squares polynomial fit: the coefficients (constant first) of the polynomial of degree
 * coefficients.length - 1 that best fits count (x, y) points.
 */
public final class SplineSolver {
    private SplineSolver() {}

    public static void solve(float[] x, float[] y, int count, float[] coefficients) {
        int n = coefficients.length;
        // With fewer points than coefficients the normal equations are singular. x and y must hold
        // at least count values.
        if (count < n) {
            throw new IllegalArgumentException("At least " + n + " points are needed, got " + count);
        }
        // Normal equations (A^T A) c = A^T y, solved by Gaussian elimination with partial pivoting.
        double[][] matrix = new double[n][n + 1];
        for (int i = 0; i < count; i++) {
            double[] powers = new double[n];
            // powers[k] is x^k; e.g. x = 2, n = 3 gives 1, 2, 4.
            powers[0] = 1.0;
            for (int k = 1; k < n; k++) {
                powers[k] = powers[k - 1] * x[i];
            }
            for (int r = 0; r < n; r++) {
                for (int c = 0; c < n; c++) {
                    // Each entry sums x^(r+c) over the points; column n sums x^r * y.
                    matrix[r][c] += powers[r] * powers[c];
                }
                matrix[r][n] += powers[r] * y[i];
            }
        }
        // Gauss-Jordan: each pivot clears its column in every other row, so the matrix ends up
        // diagonal.
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(matrix[r][col]) > Math.abs(matrix[pivot][col])) {
                    pivot = r;
                }
            }
            // A near-zero pivot means the x values cannot fix every coefficient, e.g. too few
            // distinct x.
            if (Math.abs(matrix[pivot][col]) < 1e-12) {
                throw new IllegalArgumentException("The points do not determine a fit");
            }
            double[] swap = matrix[col];
            matrix[col] = matrix[pivot];
            matrix[pivot] = swap;
            for (int r = 0; r < n; r++) {
                if (r != col) {
                    double factor = matrix[r][col] / matrix[col][col];
                    for (int c = col; c <= n; c++) {
                        matrix[r][c] -= factor * matrix[col][c];
                    }
                }
            }
        }
        // The matrix is diagonal now, so each coefficient is its right side over its diagonal.
        for (int i = 0; i < n; i++) {
            coefficients[i] = (float) (matrix[i][n] / matrix[i][i]);
        }
    }
}
