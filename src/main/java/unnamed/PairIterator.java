package unnamed;

public final class PairIterator extends HashBucket {

    public final ProtoMapIterator source;

    public PairIterator(ProtoMapIterator source) {
        this.source = source;
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Entries occupy two consecutive slots, so the cursor advances by two; index must be even
        // for key and value to align.
        int index = this.index;
        this.index = index + 2;
        // keys and values are stored side by side in the buffer
        Object key = this.keys[index];
        Object value = this.keys[index + 1];
        return new WriteThroughMapEntry(this.source, key, value);
    }
}
