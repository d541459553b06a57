package unnamed;

/** A key binding that sends a keyboard key (kind 0), a mouse button (kind 1) or a gamepad button bit (kind 2). */
public final class KeyEventHandler implements KeyBinding {
    public final ElementEditController controller;
    public final int code;
    public final int kind;

    public KeyEventHandler(ElementEditController controller, int code, int kind) {
        this.controller = controller;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void onToggle(boolean down) {
        // Any kind other than 0 or 1 is treated as a gamepad button.
        switch (kind) {
            case 0:
                // The code is narrowed to a short for keys and to a byte for mouse buttons.
                controller.sendKeyEvent(down, (short) code);
                return;
            case 1:
                controller.game.mouseButtonEvent(down, (byte) code);
                return;
            default:
                StickState state = controller.snapState;
                // code is a bitmask: pressing ORs its bits into buttons and releasing clears them.
                // For example, code 0x10 down sets that bit. The whole combined state is then
                // sent.
                state.buttons = down ? state.buttons | code : state.buttons & ~code;
                controller.sendCombinedState();
        }
    }

    @Override
    public void onRangeChanged(int x, int y) {
    }
}
