/*
 * Declares a four-argument function type over plain objects, extending Function3Base.
 */
package unnamed;

public interface Applier extends Function3Base {
    Object apply(Object obj, Object obj2, Object obj3, Object obj4);
}
