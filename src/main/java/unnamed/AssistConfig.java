package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The keys a custom shortcut is built from: modifiers and primary keys, each (label, Windows virtual-key code). */
public final class AssistConfig {
    private AssistConfig() {}

    /**
     * These are Windows virtual-key codes for left Ctrl and left Shift (162, 160), not the generic
     * Ctrl and Shift codes.
     */
    public static final List<ListOption> modifierKeys = List.of(new ListOption("Ctrl", 162), new ListOption("Shift", 160),
            new ListOption("Alt", 18), new ListOption("Win", 91));

    public static final List<ListOption> primaryKeys = buildPrimaryKeys();

    private static List<ListOption> buildPrimaryKeys() {
        ArrayList<ListOption> keys = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            // Letters and digits use their ASCII value as the virtual-key code, e.g. 'A' is 65.
            keys.add(new ListOption(String.valueOf(c), (int) c));
        }
        for (char c = '0'; c <= '9'; c++) {
            keys.add(new ListOption(String.valueOf(c), (int) c));
        }
        for (int f = 1; f <= 12; f++) {
            // F1 is 0x70 and F12 is 0x7B, so each F-key is 0x6F plus its number.
            keys.add(new ListOption("F" + f, 0x6F + f));
        }
        String[] names = {"Esc", "Tab", "Enter", "Space", "Backspace", "Del", "Home", "End", "PgUp", "PgDn", "PrtSc", "\u2190", "\u2191", "\u2192", "\u2193"};
        // Must stay index-aligned with names; the four arrows map to 0x25 to 0x28.
        int[] codes = {0x1B, 0x09, 0x0D, 0x20, 0x08, 0x2E, 0x24, 0x23, 0x21, 0x22, 0x2C, 0x25, 0x26, 0x27, 0x28};
        for (int i = 0; i < names.length; i++) {
            keys.add(new ListOption(names[i], codes[i]));
        }
        return keys;
    }
}
