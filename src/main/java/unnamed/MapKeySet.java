/*
 * Live Set view of the keys of a PairMap: reads, removals and clear go straight to the map, while
 * add and addAll throw. The map is also used as an ArrayMap, so iteration and bulk operations work
 * on positions through keyAt, count and removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final PairMap map;

    public MapKeySet(PairMap pairMap) {
        this.map = pairMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        PairMap pairMap = this.map;
        if (this == obj) {
            return true;
        }
        // Two sets are equal when their sizes match and every element of the other set is a key; a
        // NullPointerException or ClassCastException during lookup counts as not equal.
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (pairMap.count == set.size() && pairMap.containsAllKeys(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ArrayMap arrayMap = this.map;
        int sum = 0;
        // Summing key hashes, with 0 for null, matches any other Set holding the same elements, as
        // the Set contract requires.
        for (int i = arrayMap.count - 1; i >= 0; i--) {
            Object key = arrayMap.keyAt(i);
            sum += key == null ? 0 : key.hashCode();
        }
        return sum;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMap arrayMap = this.map;
        // A negative index means the key is absent.
        int index = arrayMap.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        arrayMap.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        int size = arrayMap.count;
        // Walks from the end so that removeAt, which shifts later entries, never skips a key not
        // yet visited; returns true when anything was removed.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(arrayMap.keyAt(i))) {
                arrayMap.removeAt(i);
            }
        }
        return size != arrayMap.count;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ArrayMap arrayMap = this.map;
        int size = arrayMap.count;
        // A too-small array is replaced by a new one of the same component type and exactly count
        // slots.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = arrayMap.keyAt(i);
        }
        // When the array is larger, the slot after the last key is set to null, per the
        // Collection.toArray contract.
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }

    @Override
    public final Object[] toArray() {
        ArrayMap arrayMap = this.map;
        int size = arrayMap.count;
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = arrayMap.keyAt(i);
        }
        return objArr;
    }
}
