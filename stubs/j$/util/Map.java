// Stand-in for the desugaring runtime's j$.util.Map: simply a java.util.Map.
package j$.util;

public interface Map<K, V> extends java.util.Map<K, V> {
}
