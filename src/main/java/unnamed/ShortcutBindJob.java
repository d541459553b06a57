package unnamed;

import android.content.Intent;

import com.limelight.ShortcutTrampoline;

/** Binds ShortcutTrampoline to the manager: stores the binder and, once the shortcut's host is known, opens its app list; the trampoline then finishes. */
public final class ShortcutBindJob extends SuspendLambdaBase implements Function2 {
    public final ShortcutTrampoline activity;
    public final ComputerManagerBinder binder;
    public Object scope;

    public ShortcutBindJob(ShortcutTrampoline activity, ComputerManagerBinder binder, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShortcutBindJob) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        ShortcutBindJob job = new ShortcutBindJob(activity, binder, completion);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        activity.managerBinder = binder;
        Intent in = activity.getIntent();
        String uuid = in.getStringExtra("UUID");
        if (uuid != null && binder.getComputerById(uuid) != null) {
            activity.startActivity(new Intent(activity, com.limelight.AppView.class).putExtra("UUID", uuid).putExtra("Name", in.getStringExtra("Name")));
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
