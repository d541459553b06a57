package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the measurement service: calls wait in a queue until the service is connected.
 */
public final class MeasurementServiceClient extends InitializableBase {
    public final MeasurementHost host;
    public final CrashApplication worker;
    public final List<Runnable> pending = new ArrayList<>();
    public boolean connected;

    public MeasurementServiceClient(MeasurementHost host, CrashApplication worker) {
        super(host);
        this.host = host;
        this.worker = worker;
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    public final void checkOnWorkerThread() {
        worker.checkOnWorkerThread();
    }

    public final AppMetadata buildAppInfo(boolean withConsent) {
        return new AppMetadata(host.context.getPackageName(), withConsent ? host.consentString : null, 100, null);
    }

    public final void runOrQueue(Runnable call) {
        // Must run on the worker thread. Queued calls keep the order they arrived in.
        checkOnWorkerThread();
        if (connected) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    public final void onConnected() {
        checkOnWorkerThread();
        // This is set before draining, so a call that reaches runOrQueue during the drain runs at
        // once instead of being queued.
        connected = true;
        // The list is copied and cleared first, so the loop never iterates a list that is being
        // changed.
        List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }
}
