package unnamed;

/** One host display: its list index, stable id, kind ("v" for virtual), name, size, position and state. */
public final class DisplayEntry {
    public final int index;
    public final Long stableId;
    public final String kind;
    public final String name;
    public final int width;
    public final int height;
    public final int x;
    public final int y;
    public final boolean selected;
    public final boolean enabled;

    /**
     * Only kind is required, and stableId and name may be null. index is the position in the
     * host's answer, so entries skipped there leave gaps.
     */
    public DisplayEntry(int index, Long stableId, String kind, String name, int width, int height, int x, int y, boolean selected, boolean enabled) {
        if (kind == null) {
            throw new NullPointerException("kind");
        }
        this.index = index;
        this.stableId = stableId;
        this.kind = kind;
        this.name = name;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.selected = selected;
        this.enabled = enabled;
    }
}
