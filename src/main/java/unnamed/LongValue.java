/*
 * Immutable ValueSpec holding a single long.
 */
package unnamed;

public final class LongValue implements ValueSpec {
    public final long value;

    public LongValue(long j) {
        this.value = j;
    }
}
