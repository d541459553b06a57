/*
 * At startup, chooses between deleting the unsent reports and sending them once the settings load.
 * call() gets the controller and the settings task from the ConfigHelper passed in as owner. It
 * then either deletes the reports and completes unsentReportsHandled, or chains a kind-22
 * ConfigHelper onto the settings task on the background worker's executor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Handles the unsent reports at startup on the worker thread; continuation is the ConfigHelper whose second is
 * the controller and whose first is the settings task, send whether the reports are to be sent.
 */
public final class UnsentReportsTask implements Callable<CompletableTask> {
    /**
     * Stored as Object, but call() casts it to ConfigHelper, so any other owner ends in a
     * ClassCastException.
     */
    public final Object continuation;
    public final int kind;
    public final Boolean send;

    public UnsentReportsTask(SuccessContinuation owner, int kind, Boolean send) {
        this.continuation = owner;
        this.kind = kind;
        this.send = send;
    }

    /** Sends the reports once the settings are there (see ConfigHelper kind 22), or deletes them. */
    @Override
    public CompletableTask call() {
        ConfigHelper owner = (ConfigHelper) continuation;
        CrashlyticsController controller = (CrashlyticsController) owner.second;
        // Boolean.TRUE.equals makes a null send count the same as false.
        if (!Boolean.TRUE.equals(send)) {
            controller.reportSender.deleteAllReports();
            controller.unsentReportsHandled.trySetResult(null);
            return TaskUtils.J(null);
        }
        Executor executor = controller.backgroundWorker.getExecutor();
        return ((CompletableTask) owner.first).onSuccessTask(executor, new ConfigHelper(executor, 22, this));
    }
}
