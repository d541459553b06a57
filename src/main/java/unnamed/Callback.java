package unnamed;

/**
 * A function of one argument.
 */
public interface Callback extends Function3Base {
    /**
     * Primitives arrive boxed, as each byte does in ByteUtils.joinToString.
     */
    Object invoke(Object arg);
}
