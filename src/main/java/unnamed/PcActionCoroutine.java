package unnamed;

import android.os.SystemClock;

import com.limelight.computers.ComputerManagerService;

/**
 * Poll job of one host: probes it while the service runs and this coroutine is still the entry's
 * poll job, every 10 s while it answers and every 1.5 s after a miss.
 */
public final class PcActionCoroutine extends SuspendLambdaBase implements Function2 {
    public final ComputerManagerService service;
    public final PollingEntry entry;
    public CoroutineScope2 scope;

    public PcActionCoroutine(ComputerManagerService service, PollingEntry entry, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh instance bound to the given scope.
        return ((PcActionCoroutine) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        PcActionCoroutine coroutine = new PcActionCoroutine(this.service, this.entry, continuation);
        // Kept so invokeSuspend can find the job in the scope's context.
        coroutine.scope = (CoroutineScope2) scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Job2 job = (Job2) this.scope.getCoroutineContext().get(Job2.KEY);
        int offlineCount = 0;
        // Stops when the job is cancelled, when the service stops, or when entry.pollJob is
        // replaced by a newer job.
        while (job.isActive() && this.service.running && this.entry.pollJob == job) {
            // The probe gets the number of consecutive misses so far.
            if (this.service.probeOnline(this.entry, offlineCount)) {
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes.
                this.entry.lastSuccessfulPollMs = SystemClock.elapsedRealtime();
                offlineCount = 0;
            } else {
                // The logged try number is 0 for the first miss.
                AppLogger.logger.warning(this.entry.computer.name + " is offline (try " + offlineCount + ")");
                offlineCount++;
            }
            // 10 s only when the host is marked online and the last probe answered; otherwise
            // retry after 1.5 s.
            long delay = this.entry.computer.state == HostState.ONLINE && offlineCount == 0 ? 10000L : 1500L;
            try {
                // Blocks the thread rather than suspending.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // An interrupt ends polling without an error.
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
