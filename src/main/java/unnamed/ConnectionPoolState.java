package unnamed;

/** The connection pool's settings and connections. */
public final class ConnectionPoolState {
    public int maxIdleConnections;
    public long keepAliveNanos;
    public Object taskQueue;
    public CleanupTask cleanupTask;
    public Object connections;
}
