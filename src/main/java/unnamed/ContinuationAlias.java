package unnamed;

/**
 * A continuation, under its short name.
 */
public interface ContinuationAlias extends Continuation {
}
