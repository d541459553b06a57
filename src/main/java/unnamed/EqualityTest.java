/*
 * Single-method contract returning a boolean verdict on a pair of objects.
 */
package unnamed;

public interface EqualityTest {
	boolean test(Object first, Object second);
}
