/*
 * Returns the Random kept by an IndexedThreadLocal built with index 2.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider2 extends RandomSource {
    public final IndexedThreadLocal randomHolder = new IndexedThreadLocal(2);

    @Override
    public final Random random() {
        Object value = this.randomHolder.get();
        // Throws NullPointerException if the holder yields null, so a Random is never returned as
        // null.
        value.getClass();
        return (Random) value;
    }
}
