/*
 * When run, it wraps itself in a WorkItem built with code 6 and dispatches that item on the
 * owner's host scheduler queue. The lower and upper bounds are only stored here.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
	public final DeferredOwner owner;
	public final long lower;
	public final long upper;

	@Override
	public final void run() {
		WorkQueue queue = ((Scheduler) this.owner.host).getQueue();
		WorkItem workItem = new WorkItem(6);
		workItem.callback = this;
		queue.dispatch(workItem);
	}

	public DeferredRunnable(DeferredOwner deferredOwner, long lower, long upper) {
		this.owner = deferredOwner;
		this.lower = lower;
		this.upper = upper;
	}
}
