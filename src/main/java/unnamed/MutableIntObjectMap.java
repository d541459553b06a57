package unnamed;

import java.util.Arrays;

/**
 * A map from int keys to values laid out like a scatter map: c holds the values and b the keys in
 * parallel arrays of 2^n-1 slots, a one control byte per slot packed eight to a long (0x80 empty,
 * 0xFF the sentinel after the last slot, 0..127 a full slot holding the key's low hash bits).
 */
public final class MutableIntObjectMap {
    public long[] a;
    public int[] b;
    public Object[] c;
    public int d;
    private int capacity;

    public MutableIntObjectMap() {
        init(7);
    }

    private void init(int cap) {
        this.capacity = cap;
        this.b = new int[cap];
        this.c = new Object[cap];
        this.a = new long[(cap + 15) >> 3];
        Arrays.fill(this.a, 0x8080808080808080L);
        setControl(cap, 0xFF);
    }

    private void setControl(int index, int value) {
        int shift = (index & 7) << 3;
        this.a[index >> 3] = (this.a[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private int control(int index) {
        return (int) (this.a[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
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
            if (ctrl < 128 && this.b[slot] == key) {
                this.c[slot] = value;
                return;
            }
            slot = (slot + 1) % this.capacity;
        }
        if ((this.d + 1) * 8 > this.capacity * 7) {
            int oldCapacity = this.capacity;
            long[] oldMeta = this.a;
            int[] oldKeys = this.b;
            Object[] oldValues = this.c;
            init(oldCapacity * 2 + 1);
            this.d = 0;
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
        this.b[slot] = key;
        this.c[slot] = value;
        this.d++;
    }
}
