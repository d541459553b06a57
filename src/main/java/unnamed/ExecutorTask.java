/*
 * Singly linked node that pairs a callback with the Executor meant to run it. EMPTY is a shared
 * node whose task and executor are both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTask {
	public final Runnable task;
	public final Executor executor;
	public ExecutorTask next;


	public ExecutorTask(CallbackListener callbackListener, Executor executor) {
        this.task = callbackListener;
        this.executor = executor;
    }
    public static final ExecutorTask EMPTY = new ExecutorTask(null, null);
}
