/*
 * Tracks pressed keys and maps Android key codes to the characters produced with Shift on a
 * US-style layout. pressedKeys holds Integer key codes in insertion order, and isPressed checks
 * either code of a left/right pair. applyModifiers picks the cased or shifted character for a key.
 * prefixEscape prepends an ESC byte on request.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class KeyModifierState {
    public static final KeyTranslation EMPTY = new KeyTranslation(null, null, 3);
    // Shift, Ctrl, Alt and Meta key codes, left and right
    public static final Set MODIFIER_KEY_CODES = SetUtils.setOf(new Integer[]{59, 60, 113, 114, 57, 58, 117, 118});
    public boolean shiftPressed;
    public final LinkedHashSet pressedKeys = new LinkedHashSet();

    /**
     * True when either code is in pressedKeys, for example left or right Shift, 59 or 60.
     */
    public boolean isPressed(int keyCode, int keyCode2) {
        Integer num = Integer.valueOf(keyCode);
        Set set = this.pressedKeys;
        return set.contains(num) || set.contains(Integer.valueOf(keyCode2));
    }

    /**
     * For lowercase letters, z and z2 combine by XOR: 'a' with (true, false) gives 'A', and with
     * (true, true) it stays 'a'. Other characters change only when z is set.
     */
    public static char applyModifiers(int keyCode, char c, boolean z, boolean z2) {
        char c2;
        // '{' follows 'z', so this range is exactly 'a' to 'z'.
        if ('a' <= c && c < '{') {
            return (z ^ z2) ? Character.toUpperCase(c) : c;
        }
        if (!z) {
            return c;
        }
        // Android's comma and period key codes, 55 and 56, give '<' and '>'.
        if (keyCode == 55) {
            return '<';
        }
        if (keyCode == 56) {
            return '>';
        }
        // Android digit key codes 7 to 16 (keys 0 to 9) map to their shifted symbols; for example,
        // 8 (digit 1) gives '!'.
        switch (keyCode) {
            case 7:
                return ')';
            case 8:
                return '!';
            case 9:
                return '@';
            case 10:
                return '#';
            case 11:
                return '$';
            case 12:
                return '%';
            case 13:
                return '^';
            case 14:
                return '&';
            case 15:
                return '*';
            case 16:
                return '(';
            default:
                // Codes 68 to 76 are grave, minus, equals, the brackets, backslash, semicolon,
                // apostrophe and slash.
                switch (keyCode) {
                    case 68:
                        return '~';
                    case 69:
                        return '_';
                    case 70:
                        return '+';
                    case 71:
                        return '{';
                    case 72:
                        return '}';
                    case 73:
                        return '|';
                    case 74:
                        return ':';
                    case 75:
                        c2 = '\"';
                        break;
                    case 76:
                        c2 = '?';
                        break;
                    // Any other key keeps the character it was given.
                    default:
                        return c;
                }
                return c2;
        }
    }

    /**
     * When z is set, returns a new array one byte longer with 27 (ESC) first; for example, {0x61}
     * becomes {27, 0x61}. Otherwise it returns the same array.
     */
    public static byte[] prefixEscape(boolean z, byte[] bytes) {
        if (z) {
            // copyOf pads with zeros up to length + 1, and arraycopy then fills the array from
            // index 1.
            byte[] r = Arrays.copyOf(new byte[]{(byte)27}, bytes.length + 1);
            System.arraycopy(bytes, 0, r, 1, bytes.length);
            return r;
        }
        return bytes;
    }
}
