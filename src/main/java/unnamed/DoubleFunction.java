package unnamed;

/**
 * Single-method interface mapping one double to another, usable as a lambda target.
 */
public interface DoubleFunction {
    double evaluate(double d);
}
