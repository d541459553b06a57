package unnamed;

import android.view.DragEvent;

/**
 * Positions of input events, packed as an Offset (x high, y low 32 float bits).
 */
public final class EventPositions {
    private EventPositions() {}

    public static long positionInRoot(PreferenceHolder event) {
        // The native event must be a DragEvent. Any other type throws ClassCastException.
        DragEvent platformEvent = (DragEvent) event.nativeEvent;
        // The mask keeps y's sign bits out of x's half. For example, y = -1f has bits 0xBF800000,
        // which would otherwise fill the top 32 bits.
        return ((long) Float.floatToRawIntBits(platformEvent.getX()) << 32)
                | (Float.floatToRawIntBits(platformEvent.getY()) & 0xFFFFFFFFL);
    }
}
