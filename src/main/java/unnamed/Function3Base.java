package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Shared by every function type; knows how many arguments the function takes.
 */
public interface Function3Base {
    /**
     * By default, the parameter count of the abstract method of the function interface this
     * object implements; lambdas and references that store their arity override it.
     */
    default int getArity() {
        // Walks up the superclasses, because getInterfaces lists only the interfaces a class
        // declares itself.
        for (Class type = getClass(); type != null; type = type.getSuperclass()) {
            for (Class iface : type.getInterfaces()) {
                if (iface != Function3Base.class && Function3Base.class.isAssignableFrom(iface)) {
                    for (Method method : iface.getMethods()) {
                        // getMethods has no fixed order, so an interface with several abstract
                        // methods gives no predictable count.
                        if (Modifier.isAbstract(method.getModifiers()) && method.getDeclaringClass() != Function3Base.class) {
                            return method.getParameterCount();
                        }
                    }
                }
            }
        }
        // Returns zero when no function interface is found, the same as for a no-argument
        // function.
        return 0;
    }
}
