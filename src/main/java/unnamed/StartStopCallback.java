package unnamed;

public abstract class StartStopCallback {
    /**
     * Both must be implemented; nothing here enforces an order between the two calls.
     */
    public abstract void start2();

    public abstract void stop2();
}
