package unnamed;

import android.view.MotionEvent;

public final class MotionEventChecker {
    public static final MotionEventChecker INSTANCE = new MotionEventChecker();

    // True when both raw coordinates of the pointer are finite (neither NaN nor infinite).
    public final boolean isValidRawPosition(MotionEvent event, int index) {
        // Masking the sign bit and comparing below 0x7F800000 (the float exponent-all-ones
        // pattern) rejects both NaN and infinity.
        return (Float.floatToRawIntBits(event.getRawX(index)) & 0x7FFFFFFF) < 2139095040 && (Float.floatToRawIntBits(event.getRawY(index)) & 0x7FFFFFFF) < 2139095040;
    }
}
