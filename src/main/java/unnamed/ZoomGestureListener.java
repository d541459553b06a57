/*
 * Pinch-zoom listener that reads and writes a StreamZoomController's scale, pan and pending
 * fields. During the gesture, onScale rescales pan around the pinch focus, then applies and clamps
 * the position. When the gesture ends, onScaleEnd hands the result to the controller's game: it
 * enables pan-zoom when zoomed past 1.01 or recentres the zoom focus otherwise, then refreshes the
 * zoom state and overlay.
 */
package unnamed;

import android.os.SystemClock;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	public ZoomGestureListener(StreamZoomController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		View streamView = this.controller.streamView;
		// Returning false leaves the event unconsumed, so ScaleGestureDetector keeps accumulating
		// the factor for a later call.
		if (!this.controller.updateBounds()) {
			return false;
		}

        // Each scale step pushes nextAllowedTime 1250 ms past the current uptime.
        this.controller.nextAllowedTime = SystemClock.uptimeMillis() + ZOOM_COOLDOWN_MS;
		// Kept within 1 to 10; for example, scale 9 × factor 1.5 = 13.5 becomes 10.
		float newScale = MathUtils.clamp(this.controller.scale * detector.getScaleFactor(), MIN_SCALE, MAX_SCALE);
		float focusX;
		// When pending, the detector focus is mapped through the view's position and current
		// scale; otherwise it is used as it is.
		if (this.controller.pending) {
			focusX = streamView.getX() + this.controller.scale * detector.getFocusX();
		} else {
			focusX = detector.getFocusX();
		}
		float focusY;
		if (this.controller.pending) {
			focusY = streamView.getY() + this.controller.scale * detector.getFocusY();
		} else {
			focusY = detector.getFocusY();
		}
		float panX = this.controller.panX;
		float panY = this.controller.panY;
		float scale = this.controller.scale;
		if (scale < MIN_DIVISOR) {
			scale = MIN_DIVISOR;  // 防止发生除 0 错误
		}
		// scale now holds the step ratio, and pan is scaled about the focus so that point stays
		// put; for example, pan 0, focus 100 and ratio 2 give (0 - 100) × 2 + 100 = -100.
		scale = newScale / scale;
		this.controller.panX = ((panX - focusX) * scale + focusX);
		this.controller.panY = ((panY - focusY) * scale + focusY);
		this.controller.scale = newScale;
		// onScaleEnd reads pendingScale back.
		this.controller.pendingScale = this.controller.scale;
		streamView.setScaleX(this.controller.scale);
		streamView.setScaleY(this.controller.scale);
		this.controller.applyPosition();
		this.controller.clampPosition();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		float scale = this.controller.pendingScale;
		// This test is false for NaN and both infinities, so only finite values get clamped and
		// the rest fall back to 1.0.
		if (Math.abs(scale) <= Float.MAX_VALUE) {
			scale = MathUtils.clamp(scale, MIN_SCALE, MAX_SCALE);
		} else {
			scale = 1.0f;  // 发生错误
		}
		// For example, a final scale of 1.005 takes the else branch and resets the focus to (0.5,
		// 0.5).
		if (scale > 1.01f) {
			this.controller.game.setPanZoomEnabled(true);
		} else {
			this.controller.game.zoomFocus.set(0.5f, 0.5f);
		}
		this.controller.game.updateZoomState();
		// Schedules the second-screen reset only when that controller exists.
		if (this.controller.game.secondScreenController != null) {
			this.controller.game.secondScreenController.scheduleReset();
		}

        this.controller.game.refreshOverlay();
	}

	public final StreamZoomController controller;

    static final float MIN_SCALE = 1.0f;
    static final float MAX_SCALE = 10.0f;
    private static final float MIN_DIVISOR = 1.0E-4f;
    private static final long ZOOM_COOLDOWN_MS = 1250;
}
