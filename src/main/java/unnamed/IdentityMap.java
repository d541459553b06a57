package unnamed;

/**
 * An open-addressing map from objects, compared by identity, to ints, laid out like HashSlotSet:
 * control bytes in metadata, the slot keys in keys and their ints in values.
 */
public class IdentityMap {
    public Object[] keys;
    public int[] values;
    public long[] metadata;
    public int size;
    private int capacity;

    public IdentityMap() {
        this(HolderFlags.VALUE);
    }

    /** A map with room for n entries; n = 0 gives a map with no slots. */
    public IdentityMap(int n) {
        init(n == 0 ? 0 : HashSlotSet.capacityFor(n));
    }

    private void init(int capacity) {
        this.capacity = capacity;
        this.keys = new Object[capacity];
        this.values = new int[capacity];
        this.metadata = HashSlotSet.newMetadata(capacity);
        this.size = 0;
    }

    private static int hash(Object key) {
        // identityHashCode ignores equals overrides; the low 7 bits become the control tag, the
        // bits above them the start slot.
        int h = System.identityHashCode(key) * -862048943;
        return h ^ (h << 16);
    }

    private int find(Object key) {
        if (this.capacity == 0) {
            return -1;
        }
        int h = hash(key);
        // An index equal to capacity lies past the arrays and is stepped over; probe <= capacity
        // ends a walk over a table with no empty slot.
        for (int probe = 0, slot = (h >>> 7) & this.capacity; probe <= this.capacity; probe++, slot = (slot + 1) & this.capacity) {
            if (slot == this.capacity) {
                continue;
            }
            long c = HashSlotSet.control(this.metadata, slot);
            // Entries are never removed, so an empty slot ends the search.
            if (c == HashSlotSet.EMPTY) {
                return -1;
            }
            if (c == (h & 0x7F) && this.keys[slot] == key) {
                return slot;
            }
        }
        return -1;
    }

    public boolean contains(Object key) {
        return find(key) >= 0;
    }

    /** The int stored for key, or defaultValue. */
    public int getOrDefault(Object key, int defaultValue) {
        int slot = find(key);
        return slot >= 0 ? this.values[slot] : defaultValue;
    }

    public void put(Object key, int value) {
        int slot = find(key);
        if (slot >= 0) {
            this.values[slot] = value;
            return;
        }
        // Keeps at most 7/8 of the slots full; with capacity 16, a 15th entry grows the table.
        if (this.size + 1 > this.capacity - this.capacity / 8) {
            Object[] oldKeys = this.keys;
            int[] oldValues = this.values;
            long[] oldMetadata = this.metadata;
            init(HashSlotSet.capacityFor(this.size + 1) * 2 + 1);
            for (int i = 0; i < oldKeys.length; i++) {
                if (HashSlotSet.control(oldMetadata, i) < 0x80L) {
                    insert(oldKeys[i], oldValues[i]);
                }
            }
        }
        insert(key, value);
    }

    private void insert(Object key, int value) {
        int h = hash(key);
        int slot = (h >>> 7) & this.capacity;
        // insert never looks for the key, so callers must call find first.
        while (slot == this.capacity || HashSlotSet.control(this.metadata, slot) < 0x80L) {
            slot = (slot + 1) & this.capacity;
        }
        this.keys[slot] = key;
        this.values[slot] = value;
        HashSlotSet.setControl(this.metadata, slot, h & 0x7F);
        this.size++;
    }
}
