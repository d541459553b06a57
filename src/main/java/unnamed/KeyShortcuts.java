/*
 * Converts terminal shortcut text into the bytes sent to a terminal, and builds ANSI escape
 * sequences for special keys. Shortcut text uses caret notation (^B is Ctrl-B) and backslash
 * escapes, which shortcutToBytes turns into raw bytes, using controlCode for caret pairs. A preset
 * list of tmux shortcuts pairs a label resource, id, display text and shortcut text for that
 * conversion. The csiKey, ss3Key and tildeKey helpers take an xterm-style modifier value, where 1
 * means no modifier.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.List;

public abstract class KeyShortcuts {
    /**
     * The doubled backslash in the first entry leaves the text \r in the string, which
     * shortcutToBytes turns into byte 13, so the tmux command is submitted.
     */
    public static final List tmuxShortcuts = MathUtils.listOf(new ShortcutEntry[]{new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_enter, "tmux-enter", "Enter tmux", "tmux new-session -A -s cyberpalm\\r"), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_prefix, "tmux-prefix", "tmux prefix · ^B", "^B"), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_new_window, "tmux-new", "New window", "^Bc"), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_next_window, "tmux-next", "Next window", "^Bn"), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_previous_window, "tmux-prev", "Previous window", "^Bp"), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_split_horizontal, "tmux-split-h", "Split left/right", "^B%"), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_split_vertical, "tmux-split-v", "Split top/bottom", "^B\""), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_copy_mode, "tmux-copy", "Copy mode", "^B["), new ShortcutEntry(com.limelight.thor.cyberpalm.R.string.terminal_tmux_detach, "tmux-detach", "Keep in background", "^Bd")});

    /**
     * Lower-case letters are upper-cased first, so 'b' and 'B' both map to 2.
     */
    public static Byte controlCode(char upperCase) {
        char upperCase2 = Character.toUpperCase(upperCase);
        // Letters A..Z map to 1..26 by subtracting '@' (64): 'C' is 67, giving 3.
        if ('A' <= upperCase2 && upperCase2 < '[') {
            return Byte.valueOf((byte) ((upperCase2 - '@') & 255));
        }
        if (upperCase2 == '@') {
            return (byte) 0;
        }
        if (upperCase2 == '[') {
            return (byte) 27;
        }
        if (upperCase2 == '\\') {
            return (byte) 28;
        }
        if (upperCase2 == ']') {
            return (byte) 29;
        }
        if (upperCase2 == '^') {
            return (byte) 30;
        }
        if (upperCase2 == '_') {
            return (byte) 31;
        }
        // '?' maps to DEL (127); any other character has no control code and returns null.
        return upperCase2 == '?' ? Byte.valueOf((byte) 127) : null;
    }

    public static byte[] shortcutToBytes(String str) {
        // The initial buffer capacity is capped at 512, the same limit as the output check below.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.min(str.length(), 512));
        int i = 0;
        while (i < str.length()) {
            char ch = str.charAt(i);
            // A '^' or '\' that is the last character is written as itself.
            if (ch != '^' || i + 1 >= str.length()) {
                if (ch != '\\' || i + 1 >= str.length()) {
                    // Plain characters are encoded one at a time with TextEncoding.charset, so one
                    // character may yield several bytes.
                    byte[] bytes = String.valueOf(ch).getBytes(TextEncoding.charset);
                    byteArrayOutputStream.write(bytes, 0, bytes.length);
                    i++;
                } else {
                    char escaped = str.charAt(i + 1);
                    if (escaped == 'E' || escaped == 'e') {
                        byteArrayOutputStream.write(27);
                    } else if (escaped == 'n') {
                        byteArrayOutputStream.write(10);
                    } else if (escaped == 'r') {
                        byteArrayOutputStream.write(13);
                    } else if (escaped == 't') {
                        byteArrayOutputStream.write(9);
                    } else if (escaped == '\\') {
                        byteArrayOutputStream.write(92);
                    } else if (escaped == 'x') {
                        // \x needs two more characters; "\x1b" advances four positions in total
                        // and writes 27.
                        if (i + 3 >= str.length()) {
                            Preconditions2.fail("Incomplete hex shortcut");
                            return null;
                        }
                        int i2 = i + 4;
                        String hexDigits = str.substring(i + 2, i2);
                        Integer hexValue = StringPrefixUtils.toIntOrNull(16, hexDigits);
                        if (hexValue != null) {
                            byteArrayOutputStream.write(hexValue.intValue());
                            // skip the two hex digits; the escape pair is skipped below
                            i += 2;
                        } else {
                            Preconditions2.fail("Invalid hex shortcut");
                            return null;
                        }
                    } else {
                        // Unknown escapes throw right away instead of going through
                        // Preconditions2.fail.
                        throw new IllegalArgumentException("Unsupported shortcut escape: " + escaped);
                    }
                    i += 2;
                }
            } else {
                // Caret pairs consume two characters: "^Bc" writes 2 and then 99 for the plain
                // 'c'.
                Byte controlByte = controlCode(str.charAt(i + 1));
                if (controlByte != null) {
                    byteArrayOutputStream.write(controlByte.byteValue() & 255);
                    i += 2;
                } else {
                    Preconditions2.fail("Unsupported control shortcut");
                    return null;
                }
            }
            // The size is checked after each step, so output over 512 bytes is rejected even when
            // it came from only a few input characters.
            if (byteArrayOutputStream.size() > 512) {
                Preconditions2.fail("Shortcut is too long");
                return null;
            }
        }
        // Text that produces no bytes, such as the empty string, is reported as empty and yields
        // null.
        if (byteArrayOutputStream.size() != 0) {
            byte[] bytesOut = byteArrayOutputStream.toByteArray();
            return bytesOut;
        }
        Preconditions2.fail("Shortcut is empty");
        return null;
    }

    /**
     * Modifier 1 gives the short form: 'A' gives ESC [ A; modifier 5 gives ESC [ 1 ; 5 A.
     */
    public static String csiKey(char c, int i) {
        if (i == 1) {
            return "\u001b[" + c;
        }
        return "\u001b[1;" + i + c;
    }

    /**
     * Only the unmodified key uses the SS3 prefix ESC O; a modified key uses the same CSI form as
     * csiKey.
     */
    public static String ss3Key(char c, int i) {
        if (i == 1) {
            return "\u001bO" + c;
        }
        return "\u001b[1;" + i + c;
    }

    /**
     * The key number goes between ESC [ and '~', and a modifier other than 1 is added after a ';'
     * separator.
     */
    public static String tildeKey(int i, int i2) {
        return i2 == 1 ? FormatUtils.wrapNumber(i, "\u001b[", "~") : FormatUtils.wrapNumberPair(i, i2, "\u001b[", ";", "~");
    }
}
