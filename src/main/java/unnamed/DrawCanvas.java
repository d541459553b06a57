package unnamed;

/**
 * The canvas a draw scope draws into, backed by a platform android.graphics.Canvas.
 */
public final class DrawCanvas {
    public android.graphics.Canvas nativeCanvas;

    public DrawCanvas(android.graphics.Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }
}
