package unnamed;

/** One item of a MenuModel. */
public final class MenuEntry {
    public final int id;
    public CharSequence title;
    /**
     * Entries start out visible. prepareItems lists only the visible ones.
     */
    public boolean visible = true;

    public MenuEntry(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }
}
