/*
 * A single abstract method, so a lambda can implement it.
 */
package unnamed;

/**
 * A suspend operation taking a float, entered again by its frame after each suspension.
 */
public interface FloatSuspendFunction {
    Object invoke(float value, Continuation continuation);
}
