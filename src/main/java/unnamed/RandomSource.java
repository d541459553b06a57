package unnamed;

import java.util.Random;

/**
 * A source of random numbers backed by a java.util.Random.
 */
public abstract class RandomSource {
    /**
     * Subclasses choose the generator; callers reach it through random().
     */
    public abstract Random random();
}
