package unnamed;

import android.view.InputDevice;

public final class InputUtils {
    private InputUtils() {}

    /** The device's range for a joystick axis, looked up as a joystick source first, then as a gamepad source. */
    public static InputDevice.MotionRange getMotionRange(InputDevice device, int axis) {
        // The result is null when the axis exists under neither source, so callers must handle
        // null.
        InputDevice.MotionRange range = device.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (range == null) {
            range = device.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
        }
        return range;
    }
}
