package unnamed;

import android.view.KeyEvent;

/** The Android key codes a custom key may send. */
public final class KeyCodeTable {
    private KeyCodeTable() {}

    /** The name of a known key code (every code up to the platform's highest has one), or null. */
    public static String lookupOrNull(Integer keyCode) {
        // KEYCODE_UNKNOWN and anything below it give null, as do codes above the platform's
        // maximum. Null input also gives null.
        if (keyCode == null || keyCode <= KeyEvent.KEYCODE_UNKNOWN || keyCode > KeyEvent.getMaxKeyCode()) {
            return null;
        }
        return KeyEvent.keyCodeToString(keyCode);
    }
}
