package unnamed;

public interface Scheduler {
    /**
     * Nothing else is required of a scheduler but handing out its WorkQueue.
     */
    WorkQueue getQueue();
}
