package unnamed;

/**
 * Owner of deferred work; host is the scheduler that queues it.
 */
public class DeferredOwner {
    /**
     * Untyped; it is set and read by the code that schedules the work.
     */
    public Object host;
}
