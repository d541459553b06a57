package unnamed;

import android.view.KeyEvent;

/** The Android key codes a custom key may send. */
public final class KeyCodeTable {
    private KeyCodeTable() {}

    /** The KEYCODE_ name of a known key code, or null. */
    public static String lookupOrNull(Integer keyCode) {
        if (keyCode == null || keyCode <= KeyEvent.KEYCODE_UNKNOWN || keyCode > KeyEvent.getMaxKeyCode()) {
            return null;
        }
        String name = KeyEvent.keyCodeToString(keyCode);
        return name.startsWith("KEYCODE_") ? name : null;
    }
}
