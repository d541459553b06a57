package unnamed;

import java.lang.reflect.Constructor;

/** Describes reflective members for error messages. */
public final class ReflectionDescriber {
    public static final ReflectionAccessor accessor = new ReflectionAccessor();

    private ReflectionDescriber() {}

    /** The declaring class name and the parameter type names, e.g. "a.B(int, String)". */
    public static String describeConstructor(Constructor constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class[] types = constructor.getParameterTypes();
        // The separator goes before every name but the first; no parameters give "a.B()".
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            // Simple names keep messages short; only the declaring class stays package-qualified.
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
