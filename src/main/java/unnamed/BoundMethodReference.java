package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A method reference bound to its receiver; invoking it calls the one-argument method of that name on the receiver. */
public final class BoundMethodReference extends FunctionReferenceImpl implements Callback {
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags, unused);
    }

    @Override
    public Object invoke(Object arg) {
        // This picks the first public method, inherited ones included, that has this name and one
        // parameter; overloads of the same arity are not told apart.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(memberName) && method.getParameterCount() == 1) {
                try {
                    Object result = method.invoke(receiver, arg);
                    // A null or void result comes back as Unit.INSTANCE, never as null.
                    return result != null ? result : Unit.INSTANCE;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // A RuntimeException from the target reaches the caller unchanged; any other
                    // cause is wrapped.
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
        throw new IllegalStateException("No method " + memberName + " on " + owner.getName());
    }
}
