/*
 * Pairs a listener, typed only as Object, with a flag for synchronous calls; both are fixed when
 * the object is built.
 */
package unnamed;

/** (JmDNS) A registered service listener and whether it is called synchronously. */
public final class ServiceListenerStatus {
    public final Object listener;
    public final boolean synchronous;

    public ServiceListenerStatus(Object listener, boolean synchronous) {
        this.listener = listener;
        this.synchronous = synchronous;
    }
}
