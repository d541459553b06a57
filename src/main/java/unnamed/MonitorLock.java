package unnamed;

/** Monitor that discovery waiters block on until the discovery service is bound. */
public final class MonitorLock {
}
