/*
 * A continuation that saves the result it is resumed with, sets the sign bit of label, and calls
 * back into SubscriberChain.process with itself as the state.
 */
package unnamed;

public final class ChainedSubscriber extends ContinuationImpl {
   public Object result;
   public int label;
   public final SubscriberChain chain;

   public ChainedSubscriber(SubscriberChain chain, Continuation completion) {
      super(completion);
      this.chain = chain;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.chain.process(null, this);
   }
}
