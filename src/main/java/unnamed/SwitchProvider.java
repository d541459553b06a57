package unnamed;

public final class SwitchProvider {
    /**
     * Holds only kind; no range is checked here.
     */
    public final int kind;

    public SwitchProvider(int kind) {
        this.kind = kind;
    }
}
