package unnamed;

/** Message texts built from a prefix and a number. */
public final class Messages {
    private Messages() {}

    public static String withCount(int count, String prefix) {
        // There is no separator: withCount(3, "items: ") gives "items: 3".
        return prefix + count;
    }
}
