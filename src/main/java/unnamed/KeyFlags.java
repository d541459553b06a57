package unnamed;

/**
 * The flags are distinct bits, so held modifiers can be OR-ed together. Left, right and generic
 * variants share one flag.
 */
public final class KeyFlags {
    private KeyFlags() {
    }

    /** The modifier flag a Windows virtual key sets: shift 1, control 2, alt 4, meta 8; others 0. */
    public static byte flagFor(short keyCode) {
        switch (keyCode) {
            case 0x10: case 0xA0: case 0xA1:
                return 0x01;
            case 0x11: case 0xA2: case 0xA3:
                return 0x02;
            case 0x12: case 0xA4: case 0xA5:
                return 0x04;
            case 0x5B: case 0x5C:
                return 0x08;
            default:
                return 0;
        }
    }
}
