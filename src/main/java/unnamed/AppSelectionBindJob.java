package unnamed;

import com.limelight.AppSelectionActivity;

/** Binds AppSelectionActivity to the manager: stores the binder and looks up the chosen host (after discovery is ready); an unknown host ends the activity; a named app is then picked. */
public final class AppSelectionBindJob extends SuspendLambdaBase implements Function2 {
    public final AppSelectionActivity activity;
    public final ComputerManagerBinder binder;
    public Object scope;

    public AppSelectionBindJob(AppSelectionActivity activity, ComputerManagerBinder binder, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Makes a new job bound to the scope and runs it at once with Unit.
        return ((AppSelectionBindJob) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        AppSelectionBindJob job = new AppSelectionBindJob(activity, binder, completion);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resumed result before any activity state changes.
        ResultKt.throwOnFailure(result);
        // The binder is kept even when the host lookup below fails.
        activity.managerBinder = binder;
        String uuid = activity.computerUuid;
        // A missing uuid counts as an unknown host.
        ComputerDetails computer = uuid != null ? binder.getComputerById(uuid) : null;
        if (computer == null) {
            activity.finish();
        } else {
            activity.computer = computer;
            activity.pickRequestedApp();
        }
        return Unit.INSTANCE;
    }
}
