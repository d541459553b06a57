/*
 * Defines three InitialKey constants, each pairing a Key and a PartialKey with the value 6.
 */
package unnamed;

public abstract class Presets {
    public static final InitialKey PRESET_A = new InitialKey(Key.E, 6, PartialKey.KEY_O);

    public static final InitialKey PRESET_B = new InitialKey(Key.C, 6, PartialKey.KEY_HYPHEN);

    public static final InitialKey PRESET_C = new InitialKey(Key.G, 6, PartialKey.KEY_QUESTION);
}
