package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.BiConsumer;

/**
 * An open-addressing hash map laid out like a scatter map: keys and values in parallel arrays of
 * capacity 2^n-1 slots, and one control byte per slot packed eight to a long in metadata (0x80
 * empty, 0xFF the sentinel after the last slot, 0..127 a full slot holding the key's low hash bits).
 */
public final class ScatterTable {
    public Object[] keys;
    public Object[] values;
    public long[] metadata;
    public int size;
    private int capacity;

    public ScatterTable() {
        this(6);
    }

    public ScatterTable(int initialCapacity) {
        int cap = 7;
        // Sizes run 7, 15, 31 and so on until 7/8 of the slots cover the request. E.g. 6 keeps 7,
        // since 7*7/8 = 6, and 10 gives 15.
        while (cap * 7 / 8 < initialCapacity) {
            cap = cap * 2 + 1;
        }
        init(cap);
    }

    private void init(int cap) {
        capacity = cap;
        keys = new Object[cap];
        values = new Object[cap];
        // Holds one byte per slot plus the sentinel, rounded up to whole longs; e.g. capacity 7
        // needs (7+15)>>3 = 2 longs.
        metadata = new long[(cap + 1 + 7 + 7) >> 3];
        Arrays.fill(metadata, 0x8080808080808080L);
        setControl(cap, 0xFF);
    }

    private void setControl(int index, int b) {
        // Slot 10, for example, is byte 2 of metadata[1], bits 16-23.
        int shift = (index & 7) << 3;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | ((long) b << shift);
    }

    private int control(int index) {
        return (int) (metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    private int find(Object key) {
        // Probes linearly from the hash slot. An empty slot ends the chain, and the capacity bound
        // ends the search in a table with no empty slot.
        for (int i = 0, slot = Math.floorMod(Objects.hashCode(key), capacity); i < capacity; i++, slot = (slot + 1) % capacity) {
            int c = control(slot);
            if (c == 0x80) {
                return -1;
            }
            if (c < 128 && Objects.equals(keys[slot], key)) {
                return slot;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return find(key) >= 0;
    }

    public Object get(Object key) {
        int slot = find(key);
        return slot >= 0 ? values[slot] : null;
    }

    /** The key's slot, or the complement of a newly reserved slot where the caller stores key and value. */
    public int findInsertIndex(Object key) {
        int slot = find(key);
        if (slot >= 0) {
            return slot;
        }
        // Grows before the load passes 7/8; e.g. capacity 7 holds 6 entries, and the 7th insert
        // rehashes into 15.
        if ((size + 1) * 8 > capacity * 7) {
            Object[] oldKeys = keys, oldValues = values;
            int oldCapacity = capacity;
            long[] oldMeta = metadata;
            init(capacity * 2 + 1);
            // The re-puts below rebuild size. The new capacity is more than twice the old, so they
            // never trigger another growth.
            size = 0;
            for (int i = 0; i < oldCapacity; i++) {
                if (((oldMeta[i >> 3] >>> ((i & 7) << 3)) & 0xFF) < 128) {
                    put(oldKeys[i], oldValues[i]);
                }
            }
        }
        int h = Objects.hashCode(key);
        slot = Math.floorMod(h, capacity);
        while (control(slot) < 128) {
            slot = (slot + 1) % capacity;
        }
        // Only the low 7 bits of the hash are kept, so the byte stays below 128 and reads as full.
        setControl(slot, h & 0x7F);
        size++;
        // The complement marks a new slot and is negative even for slot 0, since ~0 = -1.
        return ~slot;
    }

    public void put(Object key, Object value) {
        int slot = findInsertIndex(key);
        // Only a new slot stores the key; an existing key keeps its stored key object and takes
        // the new value.
        if (slot < 0) {
            slot = ~slot;
            keys[slot] = key;
        }
        values[slot] = value;
    }

    /** Visits each full slot. */
    public void forEach(BiConsumer<Object, Object> action) {
        for (int i = 0; i < capacity; i++) {
            if (control(i) < 128) {
                action.accept(keys[i], values[i]);
            }
        }
    }
}
