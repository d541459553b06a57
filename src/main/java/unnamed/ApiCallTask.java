/*
 * Runs one of five measurement-client queries chosen by opType, handing the caller's
 * ResultCallback to the client, and on finish reports null to that same callback. The host's
 * client is read fresh in each execute call, so whatever client the host holds at run time is the
 * one used.
 */
package unnamed;

import android.os.RemoteException;

public final class ApiCallTask extends ExecutableTask {
    public final ResultCallback callback;

    public final int opType;

    public final AnalyticsHost host;

    /**
     * opType picks the query: 0 cached app instance id, 1 GMP app id, 2 current screen name, 3
     * generated event id, anything else current screen class.
     */
    public ApiCallTask(AnalyticsHost analyticsHost, ResultCallback callback, int opType) {
        super(analyticsHost, true);
        this.opType = opType;
        this.callback = callback;
        this.host = analyticsHost;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (opType) {
            case 0: {
                MeasurementClient client = host.client;
                Checks.checkNotNull(client);
                client.getCachedAppInstanceId(this.callback);
                return;
            }
            case 1: {
                MeasurementClient client = host.client;
                Checks.checkNotNull(client);
                client.getGmpAppId(this.callback);
                return;
            }
            case 2: {
                MeasurementClient client = host.client;
                Checks.checkNotNull(client);
                client.getCurrentScreenName(this.callback);
                return;
            }
            case 3: {
                MeasurementClient client = host.client;
                Checks.checkNotNull(client);
                client.generateEventId(this.callback);
                return;
            }
            // Any opType outside 0 to 3, negatives included, lands here.
            default: {
                MeasurementClient client = host.client;
                Checks.checkNotNull(client);
                client.getCurrentScreenClass(this.callback);
                return;
            }
        }
    }

    /**
     * Every branch passes null, so whatever opType is, this path delivers a null result to the
     * callback.
     */
    @Override
    public final void onFinished() {
        int i = opType;
        ResultCallback callback = this.callback;
        switch (i) {
            case 0:
                callback.onResult(null);
                return;
            case 1:
                callback.onResult(null);
                return;
            case 2:
                callback.onResult(null);
                return;
            case 3:
                callback.onResult(null);
                return;
            default:
                callback.onResult(null);
                return;
        }
    }
}
