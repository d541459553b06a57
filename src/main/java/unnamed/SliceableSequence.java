package unnamed;

import java.util.Iterator;

/**
 * A lazily iterated sequence that can drop or keep its first elements.
 */
public interface SliceableSequence {
    Iterator iterator();

    /**
     * drop and take return new sequences, and nothing is read until one is iterated.
     */
    SliceableSequence drop(int count);

    SliceableSequence take(int count);
}
