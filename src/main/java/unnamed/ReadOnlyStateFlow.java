/*
 * Exposes a mutable state source through read-only interfaces: reads and collection go to the
 * wrapped source. Fusing returns this same object when the requested capacity and overflow policy
 * need nothing beyond what it already does, and otherwise builds a fused flow.
 */
package unnamed;

public final class ReadOnlyStateFlow implements StateSource, AsyncStream, FusibleStream {
   public final MutableStateSource state;

   public ReadOnlyStateFlow(MutableStateSource state) {
      this.state = state;
   }

   @Override
   public final AsyncStream fuse(CoroutineContext2 context, int capacity, OverflowPolicy overflow) {
      boolean keepsSelf = true;
      // Only capacities 0, 1 and −2 keep this object; for example 64 and −1 do not. The policy
      // must also be DROP_OLDEST.
      if ((capacity < 0 || capacity >= 2) && capacity != -2) {
         keepsSelf = false;
      }

      if (keepsSelf && overflow == OverflowPolicy.DROP_OLDEST) {
         return this;
      }
      return CoroutineUtils.fuseStateFlow(this, context, capacity, overflow);
   }

   @Override
   public final Object getValue() {
      return this.state.getValue();
   }

   @Override
   public final Object collect(ValueMapper collector, Continuation continuation) {
      this.state.collect(collector, continuation);
      // The wrapped collect's return value is ignored, and suspension is always reported.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
