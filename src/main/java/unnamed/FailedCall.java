/*
 * Task handle fixed in a failed state: result and progress both return one TaskState built from
 * the exception, isDone reports false, and retry, cancel and timeline requests throw
 * IllegalStateException.
 */
package unnamed;

/** A TaskHandle that holds a failure. */
public final class FailedCall implements TaskHandle
{
	public final TaskState response;

	public FailedCall(Throwable exception) {
		this.response = new TaskState(this, exception, 2);
	}

	@Override
	public final TaskHandle fork() {
		throw new IllegalStateException("unexpected retry");
	}

	@Override
	public final TaskState getResult() {
		return this.response;
	}

	@Override
	public final void cancel() {
		throw new IllegalStateException("unexpected cancel");
	}

	@Override
	public final Timeline getTimeline() {
		throw new IllegalStateException("unexpected call");
	}

	@Override
	public final boolean isDone() {
		return false;
	}

	@Override
	public final TaskState getProgress() {
		return this.response;
	}
}
