/*
 * Boolean condition over a FlowController's counters. Kind 0 is true while the queue count is
 * above zero; any other kind is true while the queue count is below cancelJob's count.
 */
package unnamed;

public final class ItemCountCondition extends LambdaBase implements BlockingTask {

    public final int kind;
    public final FlowController state;

    public ItemCountCondition(FlowController flowController, final int kind) {
        super(0);
        this.kind = kind;
        state = flowController;
    }


    @Override
    public final Object getValue() {
        final int kind = this.kind;
        final FlowController state = this.state;
        switch (kind) {
            default:
                return state.queue.getIntValue() < state.cancelJob.getIntValue();
            case 0:
                return state.queue.getIntValue() > 0;
        }
    }
}
