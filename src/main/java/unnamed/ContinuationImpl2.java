/*
 * Continuation that saves the resumed result, sets the sign bit of label while leaving its low
 * bits intact, and re-enters its owner's process with itself.
 */
package unnamed;

public final class ContinuationImpl2 extends BaseContinuation
{
	public SubscriberRef subscriber;

	public final FlowHandler owner;

	public SharedStateHolder sharedState;

	public int label;

	public FlowHandler flow;

	public Object result;

	public ContinuationImpl2(FlowHandler listener, BaseContinuation base) {
		super(base);
		this.owner = listener;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.process(this);
	}
}
