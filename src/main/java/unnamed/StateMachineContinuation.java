/*
 * Holds the state that FlowStep.collect keeps across suspension points, and restarts collect when
 * resumed.
 */
package unnamed;

public final class StateMachineContinuation extends ContinuationImpl {
   public FlowStep collector;
   public Job2 flow;
   public FlowStepState state;
   public StepValue value;
   public Object producer;
   public Object result;
   public int label;
   public final FlowStep owner;

   public StateMachineContinuation(FlowStep owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label lets collect tell this resumption apart from a fresh call
      // that passes this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
