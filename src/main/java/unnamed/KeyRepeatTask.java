package unnamed;

/** Sends a key event again, so a lost packet does not leave the key in the wrong state. */
public final class KeyRepeatTask implements Runnable {
    public final ElementEditController controller;
    public final boolean down;
    public final short keyCode;

    public KeyRepeatTask(ElementEditController controller, boolean down, short keyCode) {
        this.controller = controller;
        this.down = down;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        // Replays the stored event unchanged: down tells press or release, keyCode names the key.
        controller.game.keyboardEvent(down, keyCode);
    }
}
