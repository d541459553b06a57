package unnamed;

public final class SwitchValue {
    /**
     * Holds only kind; no range is checked here.
     */
    public final int kind;

    public SwitchValue(int kind) {
        this.kind = kind;
    }
}
