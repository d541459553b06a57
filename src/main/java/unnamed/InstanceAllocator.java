package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Makes instances without running a constructor (Unsafe.allocateInstance), so fields keep their defaults. */
public final class InstanceAllocator {
    public static final InstanceAllocator instance = new InstanceAllocator();

    private InstanceAllocator() {}

    public Object allocate(Class type) throws Exception {
        // It reaches Unsafe by reflection through the static theUnsafe field, because Unsafe has
        // no public accessor.
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
        // The constructor and field initialisers never run, so fields keep 0, false or null.
        return allocateInstance.invoke(unsafe, type);
    }
}
