package unnamed;

import android.graphics.Canvas;
import android.view.ScrollCaptureSession;
import android.view.Surface;
import android.view.View;

/** Scroll capture of one view: draws the requested part of the view into the capture session's surface. */
public final class ScrollCaptureHelper {
    public final View view;

    public ScrollCaptureHelper(View view) {
        this.view = view;
    }

    /**
     * Draws the part of the request that lies inside the view into the session's surface and returns
     * that part (empty when the request lies outside the view).
     */
    public static ScrollRegion capture(ScrollCaptureHelper callback, ScrollCaptureSession session, ScrollRegion request) {
        View view = callback.view;
        // Clamps the request to the view; example: (-10, 50, 2000, 300) on a 1080x1920 view gives
        // (0, 50, 1080, 300).
        ScrollRegion captured = new ScrollRegion(Math.max(request.left, 0), Math.max(request.top, 0),
                Math.min(request.right, view.getWidth()), Math.min(request.bottom, view.getHeight()));
        if (captured.isEmpty()) {
            return new ScrollRegion(0, 0, 0, 0);
        }
        Surface surface = session.getSurface();
        Canvas canvas = surface.lockHardwareCanvas();
        try {
            // The translate puts the captured region's top-left at the surface origin; the clip,
            // in view coordinates, keeps drawing inside that region.
            canvas.translate(-captured.left, -captured.top);
            canvas.clipRect(captured.left, captured.top, captured.right, captured.bottom);
            view.draw(canvas);
        } finally {
            // In finally, so the canvas is posted and the surface unlocked even when draw throws.
            surface.unlockCanvasAndPost(canvas);
        }
        return captured;
    }
}
