package unnamed;

import java.util.Iterator;

/** The ints from first to last inclusive by step. */
public final class IntSpan implements SteppedIntRange {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        // Unlike IntProgression, last is kept exactly as given and not snapped to the step.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        return new ProgressionIterator(first, last, step);
    }
}
