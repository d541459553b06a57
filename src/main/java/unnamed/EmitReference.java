/*
 * Function reference of arity three that forwards a receiver, a value and a continuation to
 * ValueMapper.apply; EMIT is the shared instance.
 */
package unnamed;

public final class EmitReference extends FunctionReferenceImpl implements TripleFunction {
   public static final EmitReference EMIT = new EmitReference(3, ValueMapper.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

   @Override
   public final Object apply(Object receiver, Object value, Object continuation) {
      // The casts throw ClassCastException if the receiver or continuation has another type.
      return ((ValueMapper)receiver).apply(value, (Continuation)continuation);
   }

   public EmitReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
