/*
 * Adapts a bound function reference to a single-argument function whose result is always Unit.
 */
package unnamed;

public final class FunctionReferenceAdapter extends AdaptedFunctionReference implements SingleArgFunction {

    public FunctionReferenceAdapter(int arity, int flags, Class ownerClass, Object receiver, String functionName, String signature) {
        super(arity, flags, ownerClass, receiver, functionName, signature);
    }

    // Passes the request on to the bound receiver.
    @Override
    public final Object apply(Object hostRequest) {
        // An argument that is not a HostRequest fails here with ClassCastException.
        HostRequest hostRequest2 = (HostRequest) hostRequest;
        ((CallbackList) receiver).accept(hostRequest2);
        return Unit.INSTANCE;
    }
}
