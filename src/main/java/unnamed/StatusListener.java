package unnamed;

public interface StatusListener {
    /**
     * Takes no arguments, so the listener learns only that a reset happened.
     */
    void onReset();
}
