package unnamed;

/**
 * A property read without arguments: get() reads it, getValue2() is its invoke form.
 */
public interface ZeroArgProperty extends ReflectedCallable {
    /**
     * Takes no arguments; any receiver is bound when the reference is made.
     */
    Object get();

    Object getValue2();
}
