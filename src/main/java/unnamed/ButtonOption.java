package unnamed;

/** One choice on a button settings page: its label and the value it stores. */
public final class ButtonOption {
    public final String label;
    public final int value;

    /**
     * The label is what is shown and the value is what is stored; neither changes after
     * construction.
     */
    public ButtonOption(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
