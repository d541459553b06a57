package unnamed;

/**
 * A continuation, under its short name.
 */
public interface ub0 extends Continuation {
}
