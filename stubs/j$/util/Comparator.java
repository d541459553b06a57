// Stand-in for the desugaring runtime's j$.util.Comparator: simply a java.util.Comparator.
package j$.util;

public interface Comparator<T> extends java.util.Comparator<T> {
}
