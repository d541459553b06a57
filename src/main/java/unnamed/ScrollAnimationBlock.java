/*
 * Drives one scroll-into-view pass. Each turn of the loop asks the owner how far its pending
 * bounds still are, scrolls by the animation's next step, records the pixels consumed and shifts
 * the pending bounds by them.
 */
package unnamed;

/**
 * The scroll block of a scroll-into-view animation: while its job is active, scrolls step by step
 * towards the owner's pending bounds until they show or the scrollable stops moving.
 */
public final class ScrollAnimationBlock implements ScrollBlock {
    public final ScrollAnimationState animationState;
    public final ScrollIntoViewNode owner;
    public final ScrollIntoViewSpec spec;
    public final kotlinx.coroutines.Job job;
    public final Continuation continuation;

    public ScrollAnimationBlock(ScrollAnimationState animationState, ScrollIntoViewNode owner, ScrollIntoViewSpec spec, kotlinx.coroutines.Job job, Continuation continuation) {
        this.animationState = animationState;
        this.owner = owner;
        this.spec = spec;
        this.job = job;
        this.continuation = continuation;
    }

    @Override
    public Object runScroll(Object scope, Object continuation) {
        DefaultScrollableState.ScrollScope scrollScope = (DefaultScrollableState.ScrollScope) scope;
        while (job.isActive()) {
            float remaining = owner.remainingDistance(spec);
            // Less than half a pixel counts as arrived, so rounding leftovers don't keep the loop
            // running.
            if (Math.abs(remaining) < 0.5f) {
                break;
            }
            // The step size is the animation state's choice for the remaining distance; the scroll
            // scope may consume less than it.
            float consumed = scrollScope.scrollBy(animationState.nextStep(remaining));
            animationState.record(consumed);
            owner.onScrolled(consumed);
            // Zero consumed means the scrollable can't move further that way, and stopping here
            // keeps the loop from spinning on bounds it can't reach.
            if (consumed == 0f) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
