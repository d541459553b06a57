package unnamed;

/** An observer's changed values and the callback told about each. */
public final class ObserverEntry {
    /**
     * Each entry owns its own set, which starts empty.
     */
    public final HashSlotSet changed = new HashSlotSet();
    public final ValueCallback callback;

    public ObserverEntry(ValueCallback callback) {
        this.callback = callback;
    }
}
