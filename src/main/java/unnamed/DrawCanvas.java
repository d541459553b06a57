package unnamed;

import android.graphics.Canvas;

/**
 * The canvas a draw scope draws into, backed by a platform android.graphics.Canvas.
 */
public final class DrawCanvas {
    /**
     * Not final, so the wrapper can be pointed at another canvas.
     */
    public Canvas nativeCanvas;

    public DrawCanvas(Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }
}
