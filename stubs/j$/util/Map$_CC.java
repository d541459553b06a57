// Stand-in for the desugaring runtime's j$.util.Map$_CC: java.util.Map's default methods, written
// with get/put/containsKey/remove only so that a map whose own methods call these does not recurse.
package j$.util;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Map$_CC {
    private Map$_CC() {
    }

    public static <K, V> V $default$getOrDefault(java.util.Map<K, V> map, Object key, V defaultValue) {
        V v = map.get(key);
        return (v != null || map.containsKey(key)) ? v : defaultValue;
    }

    public static <K, V> void $default$forEach(java.util.Map<K, V> map, BiConsumer<? super K, ? super V> action) {
        java.util.Objects.requireNonNull(action);
        // An IllegalStateException from getKey or getValue passes through here, whereas
        // java.util.Map.forEach rethrows it as ConcurrentModificationException.
        for (java.util.Map.Entry<K, V> entry : map.entrySet()) {
            action.accept(entry.getKey(), entry.getValue());
        }
    }

    public static <K, V> void $default$replaceAll(java.util.Map<K, V> map,
            BiFunction<? super K, ? super V, ? extends V> function) {
        java.util.Objects.requireNonNull(function);
        // An IllegalStateException from getKey, getValue or setValue passes through, whereas
        // java.util.Map.replaceAll rethrows it as ConcurrentModificationException.
        for (java.util.Map.Entry<K, V> entry : map.entrySet()) {
            entry.setValue(function.apply(entry.getKey(), entry.getValue()));
        }
    }

    public static <K, V> V $default$putIfAbsent(java.util.Map<K, V> map, K key, V value) {
        V v = map.get(key);
        if (v == null) {
            v = map.put(key, value);
        }
        return v;
    }

    public static <K, V> boolean $default$remove(java.util.Map<K, V> map, Object key, Object value) {
        Object current = map.get(key);
        if (!java.util.Objects.equals(current, value) || (current == null && !map.containsKey(key))) {
            return false;
        }
        map.remove(key);
        return true;
    }

    public static <K, V> boolean $default$replace(java.util.Map<K, V> map, K key, V oldValue, V newValue) {
        Object current = map.get(key);
        if (!java.util.Objects.equals(current, oldValue) || (current == null && !map.containsKey(key))) {
            return false;
        }
        map.put(key, newValue);
        return true;
    }

    public static <K, V> V $default$replace(java.util.Map<K, V> map, K key, V value) {
        V current = map.get(key);
        if (current != null || map.containsKey(key)) {
            current = map.put(key, value);
        }
        return current;
    }

    public static <K, V> V $default$computeIfAbsent(java.util.Map<K, V> map, K key,
            Function<? super K, ? extends V> function) {
        java.util.Objects.requireNonNull(function);
        V v = map.get(key);
        if (v == null) {
            V newValue = function.apply(key);
            if (newValue != null) {
                map.put(key, newValue);
                return newValue;
            }
        }
        return v;
    }

    public static <K, V> V $default$computeIfPresent(java.util.Map<K, V> map, K key,
            BiFunction<? super K, ? super V, ? extends V> function) {
        java.util.Objects.requireNonNull(function);
        V oldValue = map.get(key);
        if (oldValue == null) {
            return null;
        }
        V newValue = function.apply(key, oldValue);
        if (newValue != null) {
            map.put(key, newValue);
            return newValue;
        }
        map.remove(key);
        return null;
    }

    public static <K, V> V $default$compute(java.util.Map<K, V> map, K key,
            BiFunction<? super K, ? super V, ? extends V> function) {
        java.util.Objects.requireNonNull(function);
        V oldValue = map.get(key);
        V newValue = function.apply(key, oldValue);
        if (newValue == null) {
            if (oldValue != null || map.containsKey(key)) {
                map.remove(key);
            }
            return null;
        }
        map.put(key, newValue);
        return newValue;
    }

    public static <K, V> V $default$merge(java.util.Map<K, V> map, K key, V value,
            BiFunction<? super V, ? super V, ? extends V> function) {
        java.util.Objects.requireNonNull(function);
        java.util.Objects.requireNonNull(value);
        V oldValue = map.get(key);
        V newValue = (oldValue == null) ? value : function.apply(oldValue, value);
        if (newValue == null) {
            map.remove(key);
        } else {
            map.put(key, newValue);
        }
        return newValue;
    }
}
