package unnamed;

import android.content.Intent;

import com.limelight.AppSelectionActivity;
import com.limelight.AppView;
import com.limelight.ShortcutTrampoline;

/** Binds ShortcutTrampoline to the manager: stores the binder and, once the shortcut's host is known, opens its app list (or, for an app's shortcut, the app picker) through TaskRunner 10, which finishes the trampoline. */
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
        // A fresh job is made per call, so each run has its own scope.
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
        // The binder is stored before any check, so the activity holds it even when it finishes
        // early.
        activity.managerBinder = binder;
        Intent in = activity.getIntent();
        String uuid = in.getStringExtra("UUID");
        // A missing UUID, or a host the manager doesn't know, finishes the trampoline with nothing
        // opened.
        if (uuid == null || binder.getComputerById(uuid) == null) {
            activity.finish();
            return Unit.INSTANCE;
        }
        String appId = in.getStringExtra("AppId");
        // An app's shortcut starts that app through the app picker (pair check, then the stream); a host's opens its app list.
        Intent out = new Intent(activity, appId != null ? AppSelectionActivity.class : AppView.class).putExtra("UUID", uuid).putExtra("Name", in.getStringExtra("Name"));
        if (appId != null) {
            // AppId arrives as a string extra but goes out as an int. A non-numeric value throws
            // NumberFormatException.
            out.putExtra("AppId", Integer.parseInt(appId)).putExtra("AppName", in.getStringExtra("AppName")).putExtra("HDR", in.getBooleanExtra("HDR", false));
        }
        new TaskRunner(activity, 10, out).run();
        return Unit.INSTANCE;
    }
}
