/*
 * Runnable that lowers the running thread to background priority, then either runs a wrapped task
 * or shuts a wrapped executor down.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

// kind 0 runs the wrapped Runnable, kind 1 shuts down the wrapped executor
public final class PriorityRunnable implements Runnable
{
	public PriorityRunnable(Runnable target) {
		this.kind = 0;
		this.target = target;
	}

	public final Object target;

	public final int kind;


	/**
	 * The name argument is not stored.
	 */
	public PriorityRunnable(String name, ExecutorService executor) {
		this.kind = 1;
		this.target = executor;
	}

	@Override
	public final void run() {
		android.os.Process.setThreadPriority(10);
		switch (kind) {
			case 0:
				((Runnable) this.target).run();
				return;
			default:
				ExecutorService executor = (ExecutorService) this.target;
				try {
					Log.isLoggable("FirebaseCrashlytics", 3);
					executor.shutdown();
					// Waits up to two seconds for running tasks to finish, then forces
					// shutdownNow; an interrupt during the wait forces it too.
					if (!executor.awaitTermination(2L, TimeUnit.SECONDS)) {
						Log.isLoggable("FirebaseCrashlytics", 3);
						executor.shutdownNow();
					}
				} catch (InterruptedException e) {
					Locale locale = Locale.US;
					Log.isLoggable("FirebaseCrashlytics", 3);
					executor.shutdownNow();
				}
		}
	}
}
