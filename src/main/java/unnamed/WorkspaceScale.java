package unnamed;

/** Workspace scale profiles of the session panel, each stored under its id, with the display scale (percent) it sets. */
public enum WorkspaceScale {
    /**
     * The ids are what is stored, so keep them stable when adding or reordering profiles.
     */
    LARGE_TEXT(0, 200), BALANCED(1, 150), MORE_SPACE(2, 100);

    public final int id;
    public final int percent;

    WorkspaceScale(int id, int percent) {
        this.id = id;
        this.percent = percent;
    }
}
