package unnamed;

/**
 * A function of two arguments.
 */
public interface Function2 extends Function3Base {
    /**
     * The default getArity finds this abstract method and answers 2.
     */
    Object invoke(Object first, Object second);
}
