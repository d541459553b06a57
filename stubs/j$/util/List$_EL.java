// Stand-in for the desugaring runtime's j$.util.List$_EL: hands on to java.util.List's methods.
package j$.util;

public final class List$_EL {
    private List$_EL() {
    }

    public static <E> void sort(java.util.List<E> list, java.util.Comparator<? super E> comparator) {
        list.sort(comparator);
    }
}
