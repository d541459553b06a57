package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.*;

/** The class a value is asked for; boxedTypes gives the arity of Kotlin function classes. */
public final class BeanType {
    public static final Map boxedTypes = new HashMap();

    static {
        Class[] functions = {Function0.class, Function1.class, Function2.class, Function3.class, Function4.class, Function5.class,
                Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class};
        for (int i = 0; i < functions.length; i++) {
            boxedTypes.put(functions[i], i);
        }
    }

    public final Class type;

    public BeanType(Class type) {
        this.type = type;
    }
}
