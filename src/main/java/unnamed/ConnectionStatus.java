package unnamed;

import android.app.PendingIntent;

/**
 * Either the result of connecting to a Play-services API (status code, an optional resolution
 * intent and message; SUCCESS is code 0), or the state of a stream connection: whether the
 * endpoint is local, connected or reconnecting, the reset generation and the last error.
 */
public final class ConnectionStatus {
    /**
     * Code 0 with no resolution and no message, so connected is true.
     */
    public static final ConnectionStatus SUCCESS = new ConnectionStatus(1, 0, null, null);

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public final boolean local;
    public final boolean connected;
    public final boolean reconnecting;
    public final long generation;
    public final Object error;

    public ConnectionStatus(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
        this.local = false;
        // In this form only code 0 counts as connected.
        this.connected = statusCode == 0;
        this.reconnecting = false;
        this.generation = 0L;
        this.error = null;
    }

    public ConnectionStatus(boolean local, boolean connected, boolean reconnecting, long generation, Object error) {
        this.versionCode = 1;
        // The stream form derives a code, 0 when connected and 7 otherwise, so both forms can be
        // checked by statusCode.
        this.statusCode = connected ? 0 : 7;
        this.resolution = null;
        this.message = null;
        this.local = local;
        this.connected = connected;
        this.reconnecting = reconnecting;
        this.generation = generation;
        this.error = error;
    }

    @Override
    public String toString() {
        // The resolution and the error are left out of the text.
        return "ConnectionStatus(statusCode=" + statusCode + ", message=" + message + ", local=" + local
                + ", connected=" + connected + ", reconnecting=" + reconnecting + ", generation=" + generation + ")";
    }
}
