package unnamed;

/** A host connection opened for a load, with the connection it came from. */
public final class SessionHandle implements AutoCloseable {
    public final NvHttpClient job;
    public final ConnectionInfo source;

    public SessionHandle(NvHttpClient job, ConnectionInfo source) {
        this.job = job;
        this.source = source;
    }

    @Override
    public void close() {
        // Closes only the client; source is not touched.
        job.close();
    }
}
