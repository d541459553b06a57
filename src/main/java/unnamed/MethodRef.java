package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A bound one-argument method reference (the panel's delivery callbacks); the site id tells the call sites apart. */
public final class MethodRef extends FunctionReferenceImpl implements Callback {
    public final int site;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int site) {
        super(arity, receiver, owner, name, signature, flags, unused);
        this.site = site;
    }

    @Override
    public Object invoke(Object arg) {
        // The first public method with this name and one parameter wins, inherited methods
        // included. Overloads are not told apart.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(memberName) && method.getParameterCount() == 1) {
                try {
                    method.invoke(receiver, arg);
                    // The method's own result is dropped, and callers always get Unit.
                    return Unit.INSTANCE;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // Runtime exceptions pass through as thrown. Checked exceptions and errors
                    // arrive wrapped.
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
        throw new IllegalStateException("No method " + memberName + " on " + owner.getName());
    }
}
