/*
 * Immutable composite key of two IntPairs and a TileSet, with value equality and a hash taken over
 * all three.
 */
package unnamed;

import j$.util.Objects;

public final class CacheKey {
    public final IntPair first;
    public final IntPair second;
    public final TileSet third;

    public CacheKey(IntPair first, IntPair second, TileSet third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        // second may be null and is compared null-safely; first and third must be non-null, or
        // equals and hashCode throw.
        if (!first.equals(other.first) || !Objects.equals(second, other.second) || !third.equals(other.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(second) ^ first.hashCode() ^ third.hashCode();
    }

    @Override
    public final String toString() {
        // Prints only third.key, not the whole TileSet.
        return "[ " + this.first + " , " + this.second + " : " + this.third.key + " ]";
    }
}
