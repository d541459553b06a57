/*
 * Contract for a function of three objects returning one result.
 */
package unnamed;

public interface TripleFunction extends Function3Base
{

    Object apply(Object first, Object second, Object third);
}
