/*
 * Follows one pointer from its down event. The constructor stores the pointer's id and start
 * position. Each update, called with that pointer's index in a later event, shifts the current
 * position into previous, reads the new one and advances a smoothed position. Until the pointer
 * strays past MathUtils.jitterThreshold from its start on either axis, the current and smoothed
 * positions stay pinned to the start.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;

public final class PointerTracker {
  public final int pointerId;

  // The original touch location.
  public final PointerCoords startCoords = new PointerCoords();
  // The most recent event.
  public final PointerCoords currentCoords = new PointerCoords();
  // The previous event.
  public final PointerCoords previousCoords = new PointerCoords();
  // The current filtered position of the touch point.
  public final PointerCoords filteredCoords = new PointerCoords();
  // A scratchpad variable used internally.
  public final PointerCoords scratchCoords = new PointerCoords();
  public boolean hasMoved = false;

  public PointerTracker(MotionEvent event) {
    // getActionIndex picks the pointer that triggered this event, so the tracker records that
    // pointer.
    final int index = event.getActionIndex();
    this.pointerId = event.getPointerId(index);
    event.getPointerCoords(index, this.startCoords);
    event.getPointerCoords(index, this.currentCoords);

    this.filteredCoords.x = this.currentCoords.x;
    this.filteredCoords.y = this.currentCoords.y;
  }

  public final void update(MotionEvent event, int index) {
    this.previousCoords.x = this.currentCoords.x;
    this.previousCoords.y = this.currentCoords.y;

    event.getPointerCoords(index, this.currentCoords);

    // An alpha of exactly 1 makes the smoothed position equal the raw one.
    final float alpha = MathUtils.smoothingFactor;
    if (alpha == 1f) {
      this.filteredCoords.x = this.currentCoords.x;
      this.filteredCoords.y = this.currentCoords.y;
    } else {
      // The smoothed position moves by alpha times the raw step, not toward the raw point.
      // Example: alpha 0.5, previous x 100, current x 110 and filtered x 100 give filtered x 105.
      final float deltaX = this.currentCoords.x - this.previousCoords.x;
      final float deltaY = this.currentCoords.y - this.previousCoords.y;
      this.scratchCoords.x = this.filteredCoords.x;
      this.scratchCoords.y = this.filteredCoords.y;
      this.filteredCoords.x = this.scratchCoords.x + alpha * deltaX;
      this.filteredCoords.y = this.scratchCoords.y + alpha * deltaY;
    }

    final float jitterThreshold = MathUtils.jitterThreshold;
    if (jitterThreshold > 0) {
      // hasMoved never resets, so once the pointer passes the threshold it is never pinned again;
      // a threshold of 0 or less turns pinning off.
      if (!this.hasMoved
          && (Math.abs(this.currentCoords.x - this.startCoords.x) > jitterThreshold
              || Math.abs(this.currentCoords.y - this.startCoords.y) > jitterThreshold)) {
        this.hasMoved = true;
      }
      if (!this.hasMoved) {
        this.currentCoords.x = this.startCoords.x;
        this.currentCoords.y = this.startCoords.y;
        this.filteredCoords.x = this.startCoords.x;
        this.filteredCoords.y = this.startCoords.y;
      }
    }
  }
}
