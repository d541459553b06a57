package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Makes instance factories: a type's no-argument constructor, or a standard implementation for
 * collection and map interfaces.
 */
public final class ConstructorFactory {
    /**
     * Concrete types use their declared no-argument constructor, even a private one; otherwise
     * collection and map types get a standard implementation.
     */
    public InstanceFactory get(TypeToken type, boolean allowUnsafe) {
        Class raw = type.rawType;
        if (!raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
            try {
                Constructor constructor = raw.getDeclaredConstructor();
                // Lets private and package-private constructors be invoked too.
                constructor.setAccessible(true);
                return () -> {
                    try {
                        return constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new JsonIOException("Failed to invoke constructor of " + raw.getName(), e);
                    }
                };
            } catch (NoSuchMethodException e) {
                // falls through to the standard implementations
            }
        }
        // SortedSet is tested before Set, and Set before Queue; a collection matching none of them
        // gets an ArrayList.
        if (Collection.class.isAssignableFrom(raw)) {
            if (SortedSet.class.isAssignableFrom(raw)) {
                return TreeSet::new;
            }
            if (Set.class.isAssignableFrom(raw)) {
                return LinkedHashSet::new;
            }
            if (Queue.class.isAssignableFrom(raw)) {
                return ArrayDeque::new;
            }
            return ArrayList::new;
        }
        if (Map.class.isAssignableFrom(raw)) {
            // SortedMap is tested before ConcurrentMap, so a ConcurrentNavigableMap, which is
            // both, gets a TreeMap.
            if (SortedMap.class.isAssignableFrom(raw)) {
                return TreeMap::new;
            }
            if (ConcurrentMap.class.isAssignableFrom(raw)) {
                return ConcurrentHashMap::new;
            }
            return LinkedHashMap::new;
        }
        // Reached by interfaces and abstract types that are neither collections nor maps, and by
        // concrete ones without a no-argument constructor.
        throw new JsonIOException("Unable to create instance of " + raw.getName() + "; register an InstanceCreator or a TypeAdapter for this type, or add a no-args constructor", null);
    }
}
