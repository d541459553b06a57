/*
 * An iterator over map entries with two modes, fixed by which constructor is used. Variant 0 walks
 * a HashTable built over the given HashStorage with eight PairIterator buckets, and supports
 * remove. Variant 1 wraps the iterator of a ProtoMap's entries and rejects remove as read-only.
 * Every method switches on the variant and casts the delegate to match.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ProtoMapIterator implements Iterator, Marker {
    public final int variant;
    public final Iterator delegate;

    public ProtoMapIterator(HashStorage hashStorage) {
        this.variant = 0;
        HashBucket[] buckets = new HashBucket[8];
        // Eight buckets are created, each holding a reference to this iterator, before the
        // HashTable that uses them is built.
        for (int i = 0; i < 8; i++) {
            buckets[i] = new PairIterator(this);
        }
        this.delegate = new HashTable(hashStorage, buckets);
    }

    @Override
    public final boolean hasNext() {
        switch (this.variant) {
            case 0:
                // Variant 0 reads the table's hasMore field directly instead of calling hasNext.
                return ((HashTable) this.delegate).hasMore;
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.variant) {
            case 0:
                return (Map.Entry) ((HashTable) this.delegate).next();
            default:
                return (ProtoEntry) this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.variant) {
            case 0:
                ((HashTable) this.delegate).remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ProtoMapIterator(ProtoMap protoMap) {
        this.variant = 1;
        this.delegate = protoMap.entries.iterator();
    }
}
