package unnamed;

import android.content.ContentValues;

/** Switches the touch mode (classic mouse, trackpad, multi-touch), stores it for the config and says so. */
public final class TouchModeHandler implements KeyBinding {
    public final ElementEditController controller;
    public final boolean touchMode;
    public final boolean enhancedTouch;
    public final String message;

    public TouchModeHandler(ElementEditController controller, boolean touchMode, boolean enhancedTouch, String message) {
        this.controller = controller;
        this.touchMode = touchMode;
        this.enhancedTouch = enhancedTouch;
        this.message = message;
    }

    @Override
    public void onToggle(boolean down) {
        // Acts on the press only; the release is ignored.
        if (!down) {
            return;
        }
        PageNavigatorHolder host = controller.host;
        // The live input handler changes first, then the stored config.
        host.getInputHandler().setTouchMode(touchMode);
        host.getInputHandler().setEnhancedTouch(enhancedTouch);
        ContentValues values = new ContentValues();
        // Stored as "true" or "false" strings in the row of controller.configId.
        values.put("touch_mode", String.valueOf(touchMode));
        values.put("enhanced_touch", String.valueOf(enhancedTouch));
        host.getDatabase().updateValues(controller.configId, values);
        controller.showToast(message);
    }

    @Override
    public void onRangeChanged(int x, int y) {
    }
}
