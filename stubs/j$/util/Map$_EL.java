// Stand-in for the desugaring runtime's j$.util.Map$_EL: hands on to java.util.Map's methods.
package j$.util;

public final class Map$_EL {
    private Map$_EL() {
    }

    public static boolean remove(java.util.Map<?, ?> map, Object key, Object value) {
        return map.remove(key, value);
    }
}
