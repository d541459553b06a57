package unnamed;

import java.util.Arrays;

/**
 * A map from int keys to values laid out like a scatter map: values holds the values and keys the keys in
 * parallel arrays of 2^n-1 slots, and metadata one control byte per slot packed eight to a long (0x80 empty,
 * 0xFF the sentinel after the last slot, 0..127 a full slot holding the key's low hash bits).
 */
public final class MutableIntObjectMap {
    public long[] metadata;
    public int[] keys;
    public Object[] values;
    public int size;
    private int capacity;

    public MutableIntObjectMap() {
        init(7);
    }

    private void init(int cap) {
        this.capacity = cap;
        this.keys = new int[cap];
        this.values = new Object[cap];
        this.metadata = new long[(cap + 15) >> 3];
        Arrays.fill(this.metadata, 0x8080808080808080L);
        setControl(cap, 0xFF);
    }

    private void setControl(int index, int value) {
        int shift = (index & 7) << 3;
        this.metadata[index >> 3] = (this.metadata[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private int control(int index) {
        return (int) (this.metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    private static int hash(int key) {
        int h = key * -862048943;
        return h ^ (h << 16);
    }

    /** Stores value under key, replacing any value it had; the table doubles when 7/8 full. */
    public void put(int key, Object value) {
        int h = hash(key);
        int slot = Math.floorMod(h >>> 7, this.capacity);
        for (int i = 0; i < this.capacity; i++) {
            int ctrl = control(slot);
            if (ctrl == 0x80) {
                break;
            }
            if (ctrl < 128 && this.keys[slot] == key) {
                this.values[slot] = value;
                return;
            }
            slot = (slot + 1) % this.capacity;
        }
        if ((this.size + 1) * 8 > this.capacity * 7) {
            int oldCapacity = this.capacity;
            long[] oldMeta = this.metadata;
            int[] oldKeys = this.keys;
            Object[] oldValues = this.values;
            init(oldCapacity * 2 + 1);
            this.size = 0;
            for (int i = 0; i < oldCapacity; i++) {
                if (((oldMeta[i >> 3] >>> ((i & 7) << 3)) & 0xFF) < 128) {
                    put(oldKeys[i], oldValues[i]);
                }
            }
        }
        slot = Math.floorMod(h >>> 7, this.capacity);
        while (control(slot) < 128) {
            slot = (slot + 1) % this.capacity;
        }
        setControl(slot, h & 0x7F);
        this.keys[slot] = key;
        this.values[slot] = value;
        this.size++;
    }
}
