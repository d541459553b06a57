package unnamed;

/** Workspace scale profiles of the session panel, each stored under its id. */
public enum WorkspaceScale {
    LARGE_TEXT(0), BALANCED(1), MORE_SPACE(2);

    public final int id;

    WorkspaceScale(int id) {
        this.id = id;
    }
}
