package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Handles the unsent reports at startup on the worker thread; c is the ConfigHelper whose second is
 * the controller and whose first is the settings task, send whether the reports are to be sent.
 */
public final class UnsentReportsTask implements Callable<CompletableTask> {
    public final Object c;
    public final int kind;
    public final Boolean send;

    public UnsentReportsTask(SuccessContinuation owner, int kind, Boolean send) {
        this.c = owner;
        this.kind = kind;
        this.send = send;
    }

    /** Sends the reports once the settings are there (see ConfigHelper kind 22), or deletes them. */
    @Override
    public CompletableTask call() {
        ConfigHelper owner = (ConfigHelper) c;
        CrashlyticsController controller = (CrashlyticsController) owner.second;
        if (!Boolean.TRUE.equals(send)) {
            controller.m.a();
            controller.q.b(null);
            return TaskUtils.J(null);
        }
        Executor executor = controller.e.a();
        return ((CompletableTask) owner.first).f(executor, new ConfigHelper(executor, 22, this));
    }
}
