package unnamed;

/** An int progression: first to last by step. */
public interface SteppedIntRange extends Iterable<Integer> {
}
