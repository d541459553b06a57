package unnamed;

/** A semantics role: 0 button, 1 checkbox, 2 switch, 3 radio button, 4 tab, 5 image, 6 dropdown. */
public final class RoleInfo {
    public final int kind;

    /**
     * kind is not checked; values outside 0..6 are stored as given.
     */
    public RoleInfo(int kind) {
        this.kind = kind;
    }
}
