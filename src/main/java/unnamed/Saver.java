/*
 * Turns a value into a storable form, given a saver scope.
 */
package unnamed;

public interface Saver {
    Object save(SaverScope owner, Object obj);
}
