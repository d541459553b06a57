package unnamed;

import android.os.Bundle;

/**
 * A connection outcome to deliver to a ServiceClient: status 0 is success, which the subclass
 * reports (or, if it cannot, becomes an internal error); any other status is reported as
 * failure.
 */
public abstract class ServiceTask {
    public final ServiceClient client;
    public final int statusCode;
    public final Bundle resolution;

    public ServiceTask(ServiceClient client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void deliverResult(ConnectionStatus status);

    public abstract boolean deliverSuccess();

    public final void deliver() {
        // Once deliverSuccess returns true, nothing more is delivered; a false return becomes a
        // result with code 8.
        if (statusCode == 0) {
            if (!deliverSuccess()) {
                deliverResult(new ConnectionStatus(1, 8, null, null));
            }
            return;
        }
        // Any non-zero code is passed through unchanged.
        deliverResult(new ConnectionStatus(1, statusCode, null, null));
    }
}
