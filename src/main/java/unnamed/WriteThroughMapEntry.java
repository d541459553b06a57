/*
 * Map entry whose setValue writes the new value through to the storage of the owning iterator's
 * HashTable, then copies the storage version into the table's modCount so an ongoing iteration
 * continues.
 */
package unnamed;

public final class WriteThroughMapEntry extends AbstractMapEntry{
    public final ProtoMapIterator owner;
    public Object value;

    public WriteThroughMapEntry(ProtoMapIterator owner, Object key, Object value){
        super(key, value);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object getValue(){
        return value;
    }

    @Override
    public final Object setValue(Object newVal){
        Object old = value;
        value = newVal;
        HashTable table = (HashTable) owner.delegate;
        HashStorage st = table.storage;
        Object key = this.key;
        // If the key is gone from storage, only this entry's local value changes.
        if(!st.containsKey(key)) return old;
        boolean usesPath = table.hasMore;
        if(usesPath){
            if(!usesPath) {
                ErrorReporter.reportIllegalState();
                return null;
            }
            HashBucket bucket = table.buckets[table.slotIdx];
            Object keyObj = bucket.keys[bucket.index];
            st.put(key, newVal);
            // While the table is walking buckets, the key at the current bucket position is
            // relinked after the put.
            table.relink(keyObj != null ? keyObj.hashCode() : 0, st.entries, keyObj, 0);
        } else {
            st.put(key, newVal);
        }
        table.modCount = st.version;
        return old;
    }
}
