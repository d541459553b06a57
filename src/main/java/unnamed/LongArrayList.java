/*
 * Growable list of primitive longs backed by an array in which only the first size slots hold
 * data; the rest is spare capacity. Equality, hashing and the text form look only at that prefix,
 * so two lists with the same contents but different capacities are equal.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {

    public int size;

    public long[] elements;

    public LongArrayList(int initialCapacity) {
        long[] lArr;
        // Zero capacity shares LongArrays.EMPTY instead of allocating, and the first add replaces
        // it.
        if (initialCapacity == 0) {
            lArr = LongArrays.EMPTY;
        } else {
            lArr = new long[initialCapacity];
        }
        this.elements = lArr;
    }

    public final void add(long element) {
        int newSize = this.size + 1;
        if (this.elements.length < newSize) {
            // Grows by half, but at least to the needed size: a full 4-slot array grows to 6,
            // while from 0 or 1 slots the needed size wins because 3/2 of those rounds down.
            this.elements = Arrays.copyOf(this.elements, Math.max(newSize, (this.elements.length * 3) / 2));
        }
        long[] jArr = this.elements;
        int i = this.size;
        this.size = i + 1;
        jArr[i] = element;
    }

    public boolean equals(Object other) {
        if (other instanceof LongArrayList) {
            LongArrayList that = (LongArrayList) other;
            if (that.size != this.size) {
                return false;
            }
            long[] content = this.elements;
            long[] otherContent = that.elements;
            IntRange intRange = MathUtils.until(0, this.size);
            int first = intRange.first;
            int last = intRange.last;
            // Compares element by element across the used range; an empty range, as with two empty
            // lists, counts as equal.
            if (first <= last) {
                while (content[first] == otherContent[first]) {
                    if (first != last) {
                        first++;
                    } else {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = 0;
        long[] content = this.elements;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            long e = content[i];
            // Folds each long to an int by XOR of its halves and adds 31 times that; a plain sum
            // ignores order, so [1, 2] and [2, 1] hash alike.
            int elementHash = (int) (e ^ (e >>> 32));
            result += elementHash * 31;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        long[] jArr = this.elements;
        int i = this.size;
        for (int index = 0; index < i; index++) {
            long item = jArr[index];
            if (!(index == -1)) {
                // Puts a separator before every element except the first, giving for example [1,
                // 2, 3].
                if (index != 0) {
                    builder.append(", ");
                }
                builder.append(item);
            } else {
                builder.append("...");
                break;
            }
        }
        builder.append(']');
        return builder.toString();
    }
}
