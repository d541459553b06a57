// Stand-in for the desugaring runtime's j$.util.concurrent.ConcurrentHashMap: a java.util.concurrent.ConcurrentHashMap.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    private static final long serialVersionUID = 1L;

    public ConcurrentHashMap() {
        super();
    }
}
