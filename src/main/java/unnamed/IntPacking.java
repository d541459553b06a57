package unnamed;

/** Packs two ints into one long. */
public final class IntPacking {
    private IntPacking() {}

    public static long pack(int first, int second) {
        // The mask stops a negative second value from sign-extending over the high half: pack(1,
        // -1) is 0x00000001FFFFFFFF.
        return ((long) first << 32) | (second & 0xFFFFFFFFL);
    }
}
