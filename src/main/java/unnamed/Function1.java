package unnamed;

/**
 * A function of one argument.
 */
public interface Function1 extends Function3Base {
    /**
     * The default getArity finds this abstract method and answers 1.
     */
    Object invoke(Object arg);
}
