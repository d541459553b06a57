package unnamed;

import android.content.Context;

/** Kind 4: applies the joystick lighting for the active profile's colour, unless it is already applied. */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Clamped so that an out-of-range brightness still indexes ledColors.
        int profile = MathUtils.clamp(JoystickLedController.ledBrightness, 0, JoystickLedController.ledColors.length - 1);
        // Skips writing the LED files when this index is the one applied last.
        if (JoystickLedController.lastBrightness == profile) {
            return;
        }
        int color = JoystickLedController.ledColors[profile];
        JoystickLedController.writeLedFiles(JoystickLedController.readJoystickLightState(context), color, color,
                JoystickLedController.getLedBrightness(context));
        // Recorded only after writing, so the next run with the same index does nothing.
        JoystickLedController.lastBrightness = profile;
    }
}
