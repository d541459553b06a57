/*
 * Runnable base whose subclasses supply execute, run against an AnalyticsHost. Construction
 * records wall-clock and elapsed-realtime start times. When the host is stopped, run calls only
 * onFinished. Otherwise it runs execute, and any Exception goes to the host's handleError with the
 * showError flag before onFinished is called.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class ExecutableTask implements Runnable {
	public final AnalyticsHost host;
	public final long startTime;
	public final long startElapsed;
	public final boolean showError;

	public abstract void execute() throws RemoteException;

	public void onFinished()
	{
	}

	public ExecutableTask(AnalyticsHost host, boolean showError)
	{
		this.host = host;
		host.clock.getClass();
		this.startTime = System.currentTimeMillis();
		host.clock.getClass();
		this.startElapsed = SystemClock.elapsedRealtime();
		this.showError = showError;
	}

	@Override
	public final void run()
	{
		AnalyticsHost host = this.host;
		if (host.stopped) {
			onFinished();
			return;
		}

		try {
			execute();
		} catch (Exception e) {
			host.handleError(e, false, this.showError);
			this.onFinished();
		}
	}
}
