package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * An open-addressing hash set: metadata holds one control byte per slot, eight to a long (below
 * 128: a full slot, with seven bits of the hash; 0x80: empty; 0xFE: deleted; 0xFF: the end
 * marker after the last slot); elements holds the slot values.
 */
public final class HashSlotSet {
    public static final long EMPTY = 0x80L;
    public static final long DELETED = 0xFEL;
    public static final long SENTINEL = 0xFFL;

    public Object[] elements;
    public long[] metadata;
    public int size;
    private int capacity;
    private int deleted;

    public HashSlotSet() {
        this(HolderFlags.VALUE);
    }

    public HashSlotSet(int initialCapacity) {
        init(capacityFor(initialCapacity));
    }

    /** The smallest 2^k - 1 (at least 7) that keeps n elements under the 7/8 load. */
    public static int capacityFor(int n) {
        int capacity = 7;
        // The load limit is capacity - capacity / 8: capacity 7 holds 7, 15 holds 14 and 31 holds
        // 28, so n = 8 gives 15.
        while (capacity - capacity / 8 < n) {
            capacity = capacity * 2 + 1;
        }
        return capacity;
    }

    /** Control words for capacity slots: all empty, with the end marker after the last slot. */
    public static long[] newMetadata(int capacity) {
        // Room for capacity control bytes plus the end marker at index capacity. Capacity 7 gives
        // 2 words.
        long[] metadata = new long[(capacity + 15) / 8];
        Arrays.fill(metadata, 0x8080808080808080L);
        setControl(metadata, capacity, SENTINEL);
        return metadata;
    }

    public static long control(long[] metadata, int slot) {
        // Slot s lives in word s / 8, at byte s % 8 counted from the low byte.
        return (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFFL;
    }

    public static void setControl(long[] metadata, int slot, long value) {
        int shift = (slot & 7) << 3;
        metadata[slot >> 3] = (metadata[slot >> 3] & ~(0xFFL << shift)) | (value << shift);
    }

    private void init(int capacity) {
        this.capacity = capacity;
        this.elements = new Object[capacity];
        this.metadata = newMetadata(capacity);
        this.size = 0;
        this.deleted = 0;
    }

    private static int hash(Object element) {
        // Objects.hashCode gives 0 for null, so null can be stored.
        int h = Objects.hashCode(element) * -862048943;
        return h ^ (h << 16);
    }

    private int find(Object element) {
        int h = hash(element);
        // The low seven bits go into the control byte. The bits from 7 up pick the start slot.
        long h7 = h & 0x7F;
        // Capacity is 2^k - 1, so & capacity wraps modulo capacity + 1. The probe bound ends the
        // scan after one lap when tombstones leave no empty slot.
        for (int probe = 0, slot = (h >>> 7) & this.capacity; probe <= this.capacity; probe++, slot = (slot + 1) & this.capacity) {
            // Index capacity holds the end marker, not an element.
            if (slot == this.capacity) {
                continue;
            }
            long c = control(this.metadata, slot);
            // Only an empty slot ends the probe chain. Deleted slots let the probe pass, so
            // elements placed beyond them stay reachable.
            if (c == EMPTY) {
                return -1;
            }
            if (c == h7 && Objects.equals(this.elements[slot], element)) {
                return slot;
            }
        }
        return -1;
    }

    public boolean contains(Object element) {
        return find(element) >= 0;
    }

    /** Adds element; false when it was there already. */
    public boolean add(Object element) {
        if (find(element) >= 0) {
            return false;
        }
        // Tombstones count against the load because they lengthen probe chains, and rebuilding
        // drops them. Example: the eighth element in capacity 7 grows the set to capacityFor(8) *
        // 2 + 1 = 31.
        if (this.size + this.deleted + 1 > this.capacity - this.capacity / 8) {
            Object[] old = this.elements;
            long[] oldMetadata = this.metadata;
            init(capacityFor(this.size + 1) * 2 + 1);
            for (int i = 0; i < old.length; i++) {
                // Below 0x80 means a full slot. old.length is the old capacity, so the end marker
                // is never read.
                if (control(oldMetadata, i) < 0x80L) {
                    insert(old[i]);
                }
            }
        }
        // find above proved the element absent, so no duplicate is stored.
        insert(element);
        return true;
    }

    private void insert(Object element) {
        int h = hash(element);
        int slot = (h >>> 7) & this.capacity;
        // Takes the first empty or deleted slot, reusing tombstones. The load limit keeps at least
        // one free.
        while (slot == this.capacity || control(this.metadata, slot) < 0x80L) {
            slot = (slot + 1) & this.capacity;
        }
        if (control(this.metadata, slot) == DELETED) {
            this.deleted--;
        }
        this.elements[slot] = element;
        setControl(this.metadata, slot, h & 0x7F);
        this.size++;
    }

    /** Removes element; false when it was not there. */
    public boolean remove(Object element) {
        int slot = find(element);
        if (slot < 0) {
            return false;
        }
        // Drops the reference so the set no longer holds the removed element.
        this.elements[slot] = null;
        // A tombstone, not EMPTY, so probes for elements placed past this slot keep going.
        setControl(this.metadata, slot, DELETED);
        this.size--;
        this.deleted++;
        return true;
    }

    /** Runs action on each element, in slot order. */
    public void forEach(Consumer<Object> action) {
        for (int slot = 0; slot < this.capacity; slot++) {
            if (control(this.metadata, slot) < 0x80L) {
                action.accept(this.elements[slot]);
            }
        }
    }

    /** Removes every element, keeping the capacity. */
    public void clear() {
        Arrays.fill(this.elements, null);
        // Fresh metadata also clears the tombstones, so deleted resets with it.
        this.metadata = newMetadata(this.capacity);
        this.size = 0;
        this.deleted = 0;
    }
}
