package unnamed;

import android.view.KeyEvent;

/**
 * A keyboard key, by its Android key code.
 */
public final class Key {
    /**
     * Key has no equals, so two Keys with the same code are still different objects.
     */
    public static final Key C = new Key(KeyEvent.KEYCODE_C);
    public static final Key E = new Key(KeyEvent.KEYCODE_E);
    public static final Key G = new Key(KeyEvent.KEYCODE_G);
    public final int keyCode;

    public Key(int keyCode) {
        this.keyCode = keyCode;
    }
}
