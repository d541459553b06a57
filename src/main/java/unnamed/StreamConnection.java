package unnamed;

import android.content.Context;

/** A client's connection to one host: the settings it streams with, the host and the client's unique id, plus the listener it reports to. */
public final class StreamConnection {
    public final Context context;
    public final StreamSettings2 settings;
    public final ComputerDetails host;
    public final String uniqueId;
    public final Object options;
    public Object listener;
    public boolean active;

    /**
     * Only host and uniqueId are checked for null; context, settings and options are stored as
     * given.
     */
    public StreamConnection(Context context, StreamSettings2 settings, ComputerDetails host, String uniqueId, Object options) {
        if (host == null) {
            throw new NullPointerException("host");
        }
        if (uniqueId == null) {
            throw new NullPointerException("uniqueId");
        }
        this.context = context;
        this.settings = settings;
        this.host = host;
        this.uniqueId = uniqueId;
        this.options = options;
    }

    /**
     * Until attach runs, listener is null and active is false.
     */
    public void attach(Object listener, boolean active) {
        this.listener = listener;
        this.active = active;
    }
}
