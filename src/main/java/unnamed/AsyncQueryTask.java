/*
 * Runs one query chosen by _switch and delivers the answer through a shared AtomicReference. Cases
 * 1 to 4 and the default each read one typed flag for the current app id: boolean, long, int,
 * double or string. Each stores the value in the holder while holding the holder's monitor, then
 * notifies one waiting thread. Case 0 instead gathers default parameters and app metadata and
 * queues a ServiceCallTask on the service client.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncQueryTask implements Runnable {
    /**
     * Shared with the thread waiting for the answer, and also used as the monitor for the set and
     * the notify.
     */
    public AtomicReference resultHolder;
    public MeasurementApi owner;
    /**
     * Picks the query that run() performs; any value other than 0 to 4 reads the string flag.
     */
    public final int _switch;

    @Override
    public final void run() {
        switch (this._switch) {
            case 0: {
                MeasurementApi api = this.owner;
                AtomicReference atomicReference = this.resultHolder;
                Bundle bundle = api.storage().defaultParameters.get();
                MeasurementServiceClient serviceClient = api.host.serviceClient();
                // A missing default-parameter bundle is replaced by an empty one, so the queued
                // task always gets a non-null Bundle.
                if(bundle == null) {
                    bundle = new Bundle();
                }
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                AppMetadata appInfo = serviceClient.buildAppInfo(false);
                // The holder is handed to the queued task; this case itself neither sets nor
                // notifies it.
                serviceClient.runOrQueue(new ServiceCallTask(serviceClient, atomicReference, appInfo, bundle, 4));
                break;
            }
            case 1: {
                this.readPrimary();
                break;
            }
            case 2: {
                this.readSecondary();
                break;
            }
            case 3: {
                this.readTertiary();
                break;
            }
            case 4: {
                this.readQuaternary();
                break;
            }
            default: {
                AtomicReference atomicReference = this.resultHolder;
                // notify requires the holder's monitor, so both the set and the notify sit inside
                // this block. The finally wakes one waiter even if the config read throws, in
                // which case the holder is left unchanged.
                synchronized (atomicReference) {
                    try {
                        this.resultHolder.set(this.owner.host.config.getString(this.owner.host.appIdProvider().getAppId(), MeasurementFlags.STRING_FLAG));
                    }
                    finally {
                        this.resultHolder.notify();
                    }
                }
            }
        }
    }
    public AsyncQueryTask(MeasurementApi owner, AtomicReference resultHolder, int _switch) {
        this._switch = _switch;
        this.resultHolder = resultHolder;
        this.owner = owner;
    }

    /**
     * Leaves owner and resultHolder unset; only _switch is initialised.
     */
    public AsyncQueryTask() {
        this._switch = 0;
    }

    /**
     * Stores the boolean flag for the app id, and the finally notifies one waiter whether or not
     * the read succeeds.
     */
    private final void readPrimary() {
        AtomicReference holder = this.resultHolder;
        synchronized (holder) {
            try {
                holder = this.resultHolder;
                MeasurementHost host = this.owner.host;
                Config config = host.config;
                String appId = host.appIdProvider().getAppId();
                holder.set(config.getBoolean(appId, MeasurementFlags.BOOLEAN_FLAG));
            }
            finally {
                this.resultHolder.notify();
            }
        }
    }
    /**
     * Same pattern as readPrimary, for the long flag.
     */
    private final void readSecondary() {
        AtomicReference holder = this.resultHolder;
        synchronized (holder) {
            try {
                holder = this.resultHolder;
                MeasurementHost host = this.owner.host;
                Config config = host.config;
                String appId = host.appIdProvider().getAppId();
                holder.set(config.getLong(appId, MeasurementFlags.LONG_FLAG));
            }
            finally {
                this.resultHolder.notify();
            }
        }
    }
    /**
     * Same pattern as readPrimary, for the int flag.
     */
    private final void readTertiary() {
        AtomicReference holder = this.resultHolder;
        synchronized (holder) {
            try {
                holder = this.resultHolder;
                MeasurementHost host = this.owner.host;
                holder.set(host.config.getInt(host.appIdProvider().getAppId(), MeasurementFlags.INT_FLAG));
            }
            finally {
                this.resultHolder.notify();
            }
        }
    }
    /**
     * Same pattern as readPrimary, for the double flag.
     */
    private final void readQuaternary() {
        AtomicReference holder = this.resultHolder;
        synchronized (holder) {
            try {
                holder = this.resultHolder;
                MeasurementHost host = this.owner.host;
                holder.set(host.config.getDouble(host.appIdProvider().getAppId(), MeasurementFlags.DOUBLE_FLAG));
            }
            finally {
                this.resultHolder.notify();
            }
        }
    }
}
