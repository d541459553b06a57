/*
 * Runs one of three calls on the host's MeasurementClient, chosen by taskType. Type 0 sets a
 * conditional user property from a Bundle payload, stamped with the task's startTime. Type 1 logs
 * the payload exception as health data at level 5. Any other type registers the payload as a
 * MeasurementEventListener. The exception constructor fixes type 1 and passes false to the base
 * task, while the general constructor passes true.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class AnalyticsTask extends ExecutableTask {
    public final int taskType;
    public final Object payload;
    public final AnalyticsHost host2;

    public AnalyticsTask(AnalyticsHost host, Exception exception) {
        super(host, false);
        this.taskType = 1;
        this.host2 = host;
        this.payload = exception;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (this.taskType) {
            case 0: {
                MeasurementClient measurementClient = this.host2.client;
                Checks.checkNotNull(measurementClient);
                measurementClient.setConditionalUserProperty((Bundle)this.payload, this.startTime);
                return;
            }
            case 1: {
                MeasurementClient measurementClient = this.host2.client;
                Checks.checkNotNull(measurementClient);
                Exception exception = (Exception)this.payload;
                measurementClient.logHealthData(5, "Error with data collection. Data lost.", new ObjectWrapper(exception), new ObjectWrapper(null), new ObjectWrapper(null));
                return;
            }
        }
        MeasurementClient measurementClient = this.host2.client;
        Checks.checkNotNull(measurementClient);
        measurementClient.registerOnMeasurementEventListener((MeasurementEventListener)this.payload);
    }

    /**
     * The payload must be of the class that execute casts to for this taskType, or execute throws
     * ClassCastException.
     */
    public AnalyticsTask(AnalyticsHost analyticsHost, Object payload, int taskType) {
        super(analyticsHost, true);
        this.taskType = taskType;
        this.payload = payload;
        this.host2 = analyticsHost;
    }
}
