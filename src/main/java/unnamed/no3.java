package unnamed;

/** (JmDNS) A registered service listener and whether it is called synchronously. */
public final class no3 {
    public final Object listener;
    /**
     * ox1.y replaces a status with a new one when the requested flag differs.
     */
    public final boolean synchronous;

    public no3(Object listener, boolean synchronous) {
        this.listener = listener;
        this.synchronous = synchronous;
    }
}
