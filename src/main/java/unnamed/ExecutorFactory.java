package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Executors of a context (API 28+). */
public final class ExecutorFactory {
    private ExecutorFactory() {}

    /**
     * Needs API 28, where Context.getMainExecutor was added.
     */
    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
