/*
 * Declares a function type taking one Object and returning one.
 */
package unnamed;

/**
 * A function of one argument.
 */
public interface SingleArgFunction extends Function3Base {
    Object apply(Object arg);
}
