package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of generated protobuf-lite messages: the per-class default instances and the generated
 * dispatch method.
 */
public abstract class MessageBase {
    private static final Map<Class<?>, MessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /**
     * Both arguments are required. A null one throws an exception that names it.
     */
    public static <T extends MessageBase> void registerDefaultInstance(Class<T> type, T instance) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        if (instance == null) {
            throw new NullPointerException("instance");
        }
        // A second registration for the same type replaces the first.
        DEFAULT_INSTANCES.put(type, instance);
    }

    /**
     * Generated per message: 1 new instance, 2 new builder, 3 schema info, 4 default instance,
     * 5 parser, 6/7 get/set the memoized initialized flag.
     */
    public abstract Object dynamicMethod(int methodType);
}
