package unnamed;

/** A page to open later: its type, an optional title, the item id it shows, optional arguments. */
public final class PageRequest {
    public final PageType type;
    public final String title;
    public final String id;
    public final Object arguments;

    public PageRequest(PageType type, String title, String id, Object arguments) {
        // Only type is required. Title, id and arguments may be null.
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.type = type;
        this.title = title;
        this.id = id;
        this.arguments = arguments;
    }

    /** Kotlin default-argument form: bit i of mask set means parameter i takes its default (null). */
    public PageRequest(PageType type, String title, String id, Object arguments, int mask) {
        // A mask of 6 (bits 1 and 2) nulls title and id and keeps arguments. Bit 0 is ignored
        // because type has no default.
        this(type, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : arguments);
    }
}
