/*
 * Cloneable type that tests whether another object matches it.
 */
package unnamed;

public interface Matchable extends Cloneable {

   boolean matches(Object other);

}
