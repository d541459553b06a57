/*
 * Stores long-to-object entries in parallel keys and values arrays, with control bytes packed
 * eight to a long. A byte of 128 marks an empty slot, 254 a reusable slot, 255 the end sentinel at
 * index mask, and 0 to 127 a full slot holding seven bits of the key's hash. put, get and
 * containsKey share one scheme: scramble the key, start at its upper hash bits, read eight control
 * bytes at once, test all eight against the seven stored bits, and stop at a group holding an
 * empty byte. put grows or rebuilds the table when growthLeft runs out.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing map from long keys to values, keeping one control byte per slot.
 */
public final class LongHashMap {
    /**
     * Holds at least mask + 8 bytes, so a group read from any slot up to mask stays in bounds. The
     * bytes past the sentinel copy the first group, so reads near the end wrap around.
     */
    public long[] control;
    public long[] keys;
    public Object[] values;
    public int size;
    /**
     * Number of inserts into empty (128) slots still allowed before put must grow or rebuild;
     * filling a 254 slot does not lower it.
     */
    public int growthLeft;
    /**
     * Slot count and also the AND mask that wraps probe indexes; 0 means no storage is allocated.
     */
    public int mask;

    public LongHashMap(int capacity) {
        this.control = HashTableUtils.EMPTY_GROUP;
        this.keys = LongArrays.EMPTY;
        this.values = CallbackRegistry.EMPTY_OBJECTS;
        if (capacity < 0) {
            Preconditions2.fail("Capacity must be a positive value.");
            throw null;
        }
        // The requested entry count is turned into a slot count by HashTableUtils.unloadedCapacity
        // before allocation.
        this.allocate(HashTableUtils.unloadedCapacity(capacity));
    }

    public void allocate(int cap) {
        // A request of zero or less gives mask 0. Any other request is rounded by
        // normalizeCapacity and raised to at least 7 slots.
        int mask = cap > 0 ? Math.max(7, HashTableUtils.normalizeCapacity(cap)) : 0;
        this.mask = mask;
        long[] control;
        if (mask == 0) {
            control = HashTableUtils.EMPTY_GROUP;
        } else {
            // Example: mask 7 gives (22 & ~7) >> 3 = 2 longs, covering slots 0 to 6, the sentinel
            // byte 7 and eight bytes after it. Mask 15 gives 3 longs.
            int length = (mask + 15 & ~7) >> 3;
            control = new long[length];
            Arrays.fill(control, 0, length, 0x8080808080808080L);
        }
        this.control = control;
        // Sets byte mask to 255. No seven-bit hash matches it and findEmptySlot never picks it, so
        // no entry is placed at index mask.
        long l = 255L << ((mask & 7) << 3);
        control[mask >> 3] = control[mask >> 3] & ~l | l;
        // Subtracting size lets put's grow path call allocate while its entries are still counted.
        this.growthLeft = HashTableUtils.loadedCapacity(this.mask) - this.size;
        this.keys = new long[mask];
        this.values = new Object[mask];
    }

    /**
     * Returns the first slot on the probe path from hash whose byte is 128 or 254, the bytes with
     * the top bit set and the low bit clear; 255 has its low bit set and is skipped. It loops
     * until such a slot is found.
     */
    public int findEmptySlot(int hash) {
        int nextStep = 0;
        int index = hash & this.mask;
        while (true) {
            // Reads the eight bytes starting at index even when they straddle two longs. The first
            // word is shifted right by 8 * (index & 7) bits and ORed with the next word shifted
            // left by the rest. Java masks long shift counts to six bits, so for an aligned index
            // the left shift of 64 would not clear the word; the sign-spread term is then 0 and
            // drops it. Example: index 11 takes bytes 11 to 15 from word 1 and 16 to 18 from word
            // 2.
            long localCtrl = control[index >> 3]
                >>> ((index & 7) << 3)
                | (-(long) ((index & 7) << 3) >> 63)
                & control[(index >> 3) + 1]
                << (64 - ((index & 7) << 3));
            long maskBits = localCtrl & ~localCtrl << 7 & 0x8080808080808080L;
            // numberOfTrailingZeros / 8 is the byte offset of the first hit within the group.
            if (maskBits != 0L) return index
                + (Long.numberOfTrailingZeros(maskBits) >> 3)
                & this.mask;
            // Each jump is 8 slots longer than the last (8, then 16, then 24), wrapped by mask.
            nextStep += 8;
            index = index + nextStep & this.mask;
        }
    }

    public void put(long key, Object value) {
        // Folds the key's two halves into an int and multiplies by a constant; XORing with its own
        // 16-bit shift spreads the bits before they are split. Example: key 0 gives hash 0, so
        // probing starts at slot 0 with stored bits 0.
        int hash = ((int) (key ^ key >>> 32)) * -862048943;
        int hashShifted = hash ^ hash << 16;
        // The upper 25 bits choose the start slot, and the low 7 bits are what the control byte
        // stores.
        int startPos = hashShifted >>> 7;
        int h2 = hashShifted & 127;
        int nextStep = 0;
        int index = startPos & this.mask;
        while (true) {
            long localCtrl = this.control[index >> 3]
                >>> ((index & 7) << 3)
                | (-(long) ((index & 7) << 3) >> 63)
                & this.control[(index >> 3) + 1]
                << (64 - ((index & 7) << 3));
            // XOR with h2 copied into every byte zeroes each byte equal to h2, and the next line
            // flags zero bytes by borrow. That can flag extra bytes, so every flagged slot is
            // confirmed against keys.
            long matches = localCtrl ^ (long) h2 * 72340172838076673L;
            long maskBits = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int k;
                if (maskBits != 0L) {
                    k = index
                        + (Long.numberOfTrailingZeros(maskBits) >> 3)
                        & this.mask;
                    // A matching hash with a different key clears the lowest flag and tries the
                    // next one.
                    if (this.keys[k] != key) {
                        maskBits &= maskBits - 1L;
                        continue;
                    }
                } else {
                    // A group with no 128 byte means the key may lie further along, so probing
                    // continues; 254 and 255 do not end a search.
                    if ((localCtrl
                        & ~localCtrl << 6
                        & 0x8080808080808080L) == 0L) {
                        nextStep += 8;
                        index = index + nextStep & this.mask;
                        break;
                    }
                    // The key is absent. The new entry goes in the first 128 or 254 slot on its
                    // probe path, not where the search stopped.
                    k = this.findEmptySlot(startPos);
                    // Room is needed only when no growth is left and the slot found is empty;
                    // reusing a 254 slot costs no growth.
                    if (this.growthLeft == 0
                        && (this.control[k >> 3] >> ((k & 7) << 3) & 255L) != 254L) {
                        // XOR with the sign bit makes Long.compare unsigned. The table is rebuilt
                        // in place when mask exceeds 8 and size * 32 <= mask * 25, and grown
                        // otherwise. Example: mask 15 with 11 entries gives 352 <= 375, so it
                        // rebuilds; with 12 entries, 384 > 375, so it grows.
                        if (this.mask > 8
                            && Long.compare(
                                this.size * 32L ^ 0x8000000000000000L,
                                (long) this.mask * 25L ^ 0x8000000000000000L) <= 0) {
                            // Rehash in place: turn deleted slots into empty ones and move entries back.
                            long[] ctrl = this.control;
                            int n = this.mask;
                            long[] keys = this.keys;
                            Object[] values = this.values;
                            int g = 0;
                            for (int groupCount = n + 7 >> 3; g < groupCount; ++g) {
                                // Works per byte with no carry between bytes: full bytes (top bit
                                // clear) become 254, and 128, 254 and 255 become 128. Afterwards
                                // 254 marks entries waiting to be placed. Example: byte 0x05 gives
                                // 0xFF & 0xFE = 254, and byte 0x80 gives 0x7F + 1 = 0x80.
                                long x = ctrl[g] & 0x8080808080808080L;
                                ctrl[g] =
                                    0xFEFEFEFEFEFEFEFEL
                                    & ~x + (x >>> 7);
                            }

                            // Puts 255 back into the top byte of word lastIndex - 1 and copies
                            // word 0 into word lastIndex, so the byte conversion above does not
                            // leave those words stale.
                            int lastIndex = ByteUtils.lastIndex(ctrl);
                            ctrl[lastIndex - 1] = ctrl[lastIndex - 1] & 0xFFFFFFFFFFFFFFL | 0xFF00000000000000L;
                            ctrl[lastIndex] = ctrl[0];
                            for (int i = 0; i != n; ++i) {
                                int group = i >> 3;
                                long val = ctrl[group];
                                long indexled = val >> ((i & 7) << 3) & 255L;
                                if (indexled == 128L || indexled != 254L) {
                                    continue;
                                }
                                long slotKey = keys[i];
                                int kHash =
                                    ((int) (slotKey ^ slotKey >>> 32)) * -862048943;
                                int kMixed = kHash << 16 ^ kHash;
                                int indexTarget = kMixed >>> 7;
                                int target = this.findEmptySlot(
                                    indexTarget
                                );
                                int ts_ = indexTarget & n;
                                // If the found slot and i fall in the same eight-slot group
                                // counted from the probe start, one group read reaches both. The
                                // entry then stays put and gets its hash bits back.
                                if ((target - ts_ & n) / 8 == (i - ts_ & n) / 8) {
                                    ctrl[group] = ctrl[group] & ~(255L << ((i & 7) << 3)) | (long) (kMixed & 127) << ((i & 7) << 3);
                                    ctrl[ctrl.length - 1] = ctrl[0] &
                                        0xFFFFFFFFFFFFFFL
                                        | -9223372036854775808L;
                                    continue;
                                } else if ((ctrl[target >> 3] >> ((target & 7) << 3) & 255L)
                                    == 128L) {
                                    // Target is empty: the entry moves there, and slot i becomes
                                    // 128 with its key and value cleared.
                                    ctrl[target >> 3] = ctrl[target
                                        >> 3] & ~(255L
                                        << ((target & 7) << 3)) | (long) (kMixed & 127) << ((target & 7) << 3);
                                    ctrl[i >> 3] = ctrl[i >> 3] & ~(255L
                                        << ((i & 7) << 3)) | 128L << ((i & 7) << 3);
                                    keys[target] = keys[i];
                                    keys[i] = 0L;
                                    values[target] = values[i];
                                    values[i] = null;
                                } else {
                                    // Target holds another waiting 254 entry: the two swap, the
                                    // target gets this entry's hash bits, and --i reprocesses slot
                                    // i with the entry just swapped in.
                                    ctrl[target >> 3] = ctrl[target
                                        >> 3] & ~(255L
                                        << ((target & 7) << 3)) | (long) (kMixed & 127) << ((target & 7) << 3);
                                    long xT = keys[target];
                                    keys[target] = keys[i];
                                    keys[i] = xT;

                                    Object oT = values[target];
                                    values[target] = values[i];
                                    values[i] = oT;

                                    --i;
                                }

                                // Refreshes the last word from word 0 with its top byte forced to
                                // 128, keeping the wrapped copy current after each move.
                                ctrl[ctrl.length
                                    - 1] = ctrl[0] & 0xFFFFFFFFFFFFFFL | -9223372036854775808L;
                            }

                            // Recomputed after the rebuild, so slots freed from 254 back to 128
                            // count as room again.
                            this.growthLeft = HashTableUtils.loadedCapacity(this.mask) - this.size;
                        } else {
                            // Grow path: allocate replaces all three arrays. Each full (below 128)
                            // old slot is reinserted by its hash without a key check, since its
                            // key is already distinct.
                            int newCapacity = HashTableUtils.nextCapacity(this.mask);
                            long[] oldControl = this.control;
                            long[] oldKeys = this.keys;
                            Object[] oldValues = this.values;
                            int oldLen = this.mask;

                            this.allocate(newCapacity);

                            long[] newControl = this.control;
                            long[] newKeys = this.keys;
                            Object[] newValues = this.values;
                            int newLen = this.mask;

                            for (int slot = 0; slot < oldLen; ++slot) {
                                long ctrld = oldControl[slot >> 3];
                                if ((ctrld >> ((slot & 7) << 3) & 255L) < 128L) {
                                    long element = oldKeys[slot];
                                    int iHash =
                                        ((int) (element ^ element >>> 32)) * -862048943;
                                    int iMixed = iHash << 16 ^ iHash;
                                    int target = this.findEmptySlot(
                                        iMixed >>> 7
                                    );

                                    newControl[target >> 3] = newControl[target
                                        >> 3] & ~(255L
                                        << ((target & 7) << 3)) | (long) (iMixed & 127) << ((target & 7) << 3);
                                    // For slots 0 to 6 this copies word 0 over the word past the
                                    // sentinel; for other slots the computed word is the slot's
                                    // own, so the write changes nothing. Example: mask 15, target
                                    // 3 gives (3 - 7 & 15) + 7 = 19, word 2, while target 8 gives
                                    // 8, its own word 1.
                                    newControl[(target - 7 & newLen) + (newLen & 7) >> 3] = newControl[target
                                        >> 3];
                                    newKeys[target] = element;
                                    newValues[target] = oldValues[slot];
                                }
                            }
                        }
                        // Slots have moved, so the insertion slot is searched for again.
                        k = this.findEmptySlot(
                            startPos
                        );
                    }

                    // size grows only here; an existing key skips to the stores below and leaves
                    // size unchanged.
                    ++this.size;
                    // Only an empty (128) slot uses up growth.
                    this.growthLeft -= (this.control[k >> 3] >> ((k & 7) << 3) & 255L)
                        == 128L ? 1 : 0;
                    this.control[k >> 3] = this.control[k
                        >> 3] & ~(255L
                        << ((k & 7) << 3)) | (long) h2 << ((k & 7) << 3);
                    // Keeps the wrapped copy of the first group in step, as in the grow loop.
                    this.control[(k - 7 & this.mask) + (this.mask & 7) >> 3] = this.control[k
                        >> 3];
                }

                // k is either an existing key's slot, whose value is replaced, or the newly marked
                // slot.
                this.keys[k] = key;
                this.values[k] = value;
                return;
            }
        }
    }

    /**
     * Uses the same probe as put. It returns true at the first slot whose stored bits and key both
     * match, and false once a group holding a 128 byte gives no match.
     */
    public boolean containsKey(long key) {
        int hash = ((int) (key ^ key >>> 32)) * -862048943;
        int hashMixed = hash << 16 ^ hash;
        int h2 = hashMixed & 127;
        int nextStep = 0;
        int index = hashMixed >>> 7 & this.mask;
        while (true) {
            long localCtrl = this.control[index >> 3]
                >>> ((index & 7) << 3)
                | (-(long) ((index & 7) << 3) >> 63)
                & this.control[(index >> 3) + 1]
                << (64 - ((index & 7) << 3));
            long mask = localCtrl ^ (long) h2 * 72340172838076673L;
            long maskRef = ~mask & mask - 72340172838076673L & 0x8080808080808080L;

            int k;
            while (true) {
                if (maskRef != 0L) {
                    k = index + (Long.numberOfTrailingZeros(maskRef) >> 3)
                        & this.mask;
                    if (this.keys[k] != key) {
                        maskRef &= maskRef - 1L;
                        continue;
                    }
                } else {
                    long seemingly = localCtrl
                        & ~localCtrl << 6
                        & 0x8080808080808080L;
                    if (seemingly != 0L) {
                        // k = -1 turns the shared return below into false.
                        k = -1;
                    } else {
                        nextStep += 8;
                        index = index + nextStep & this.mask;
                        break;
                    }
                }

                return k >= 0;
            }
        }
    }

    /**
     * Returns null both for a missing key and for a key stored with null; equals uses containsKey
     * to tell them apart.
     */
    public Object get(long key) {
        int hash = ((int) (key >>> 32 ^ key)) * -862048943;
        int hashMixed = hash << 16 ^ hash;
        int h2 = hashMixed & 127;
        int nextStep = 0;

        for (int index = hashMixed >>> 7 & this.mask; true; index = index + nextStep & this.mask) {
            long localCtrl = this.control[index >> 3]
                >>> ((index & 7) << 3)
                | (-(long) ((index & 7) << 3) >> 63)
                & this.control[(index >> 3) + 1]
                << (64 - ((index & 7) << 3));
            long maskRef = localCtrl ^ (long) h2 * 72340172838076673L;
            for (
                long mask = ~maskRef
                    & (maskRef - 72340172838076673L)
                    & 0x8080808080808080L;
                mask != 0L;
                mask &= mask - 1L) {

                int k = index
                    + (Long.numberOfTrailingZeros(mask) >> 3)
                    & this.mask;
                if (this.keys[k] == key) {
                    return this.values[k];
                }
            }
            long preSomething = localCtrl
                & ~localCtrl << 6
                & 0x8080808080808080L;

            if (preSomething != 0L) return null;

            nextStep += 8;
        }
    }
    /**
     * Refills and restores the sentinel only when control is not the shared
     * HashTableUtils.EMPTY_GROUP, so that shared array is left alone. Values up to mask are
     * nulled, while keys stay, since their 128 bytes hide them.
     */
    public void clear() {
        this.size = 0;
        if (this.control != HashTableUtils.EMPTY_GROUP) {
            ByteUtils.fill(control, 0x8080808080808080L);
            long l = 255L << ((this.mask & 7) << 3);
            this.control[this.mask >> 3] = this.control[this.mask >> 3] & ~l | l;
        }

        ByteUtils.clearRange(this.values, 0, this.mask);
        this.growthLeft = HashTableUtils.loadedCapacity(this.mask) - this.size;
    }

    /**
     * Sums, over full slots, the folded key XOR the value's hash, using 0 for null. Addition makes
     * the result independent of slot order, so equal maps laid out differently hash alike.
     */
    @Override
    public int hashCode() {
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] ctrl = this.control;
        int group = 0;
        int result = 0;
        int len = ctrl.length - 2;
        if (len >= 0) {
            while (true) {
                long nullableCtrl = ctrl[group];
                // Skips a group whose eight bytes are all 128 or 254; the constant is
                // 0x8080808080808080, with every byte flagged.
                if ((~nullableCtrl << 7
                    & nullableCtrl
                    & 0x8080808080808080L) != -9187201950435737472L) {
                    // ~(group - len) >>> 31 is 1 only when group == len, so the last group scans 7
                    // bytes and leaves out its top byte.
                    int loop = 8
                        - (~(group - len) >>> 31);
                    for (int i = 0; i < loop; nullableCtrl >>= 8) {
                        if ((nullableCtrl & 255L) < 128L) {
                            int index = group << 3;
                            long key = keys[i + index];
                            Object value = values[i + index];
                            int mixedValueHash = (int) (key ^ key >>> 32);

                            result += mixedValueHash ^ (value == null ? 0 : value.hashCode());
                        }

                        ++i;
                    }

                    // A short last group ends the walk.
                    if (loop != 8) {
                        break;
                    }
                }

                if (group == len) {
                    break;
                }

                ++group;
            }
        }

        return result;
    }

    /**
     * Maps are equal when their sizes match and each full slot here finds an equal value under the
     * same key in other.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LongHashMap)) {
            return false;
        } else if (((LongHashMap) other).size != this.size) {
            return false;
        } else {
            long[] keys = this.keys;
            Object[] values = this.values;
            long[] ctrl = this.control;
            int group = 0;
            int len = ctrl.length - 2;
            if (len >= 0) {
                while (true) {
                    long nullableCtrl = ctrl[group];
                    if ((~nullableCtrl << 7
                        & nullableCtrl
                        & 0x8080808080808080L) != -9187201950435737472L) {
                        int loop = 8
                            - (~(group - len) >>> 31);
                        for (int i = 0; i < loop; nullableCtrl >>= 8) {
                            if ((nullableCtrl & 255L) < 128L) {
                                int index = group << 3;
                                long key = keys[i + index];
                                Object value = values[i + index];
                                // get also returns null for a missing key, so a null value here
                                // needs containsKey to confirm the key exists in other.
                                if (value == null) {
                                    Object otherValue = ((LongHashMap) other).get(
                                        key
                                    );
                                    if (otherValue != null || !((LongHashMap) other).containsKey(
                                        key
                                    )) {
                                        return false;
                                    }
                                } else if (!value.equals(
                                    ((LongHashMap) other).get(
                                        key
                                    )
                                )) {
                                    return false;
                                }
                            }

                            ++i;
                        }

                        if (loop != 8) {
                            break;
                        }
                    }

                    if (group == len) {
                        break;
                    }

                    ++group;
                }
            }

            return true;
        }
    }

    /**
     * Lists entries in slot order as key=value separated by ", ". Example: 1 mapped to "a" and 2
     * mapped to the map itself print {1=a, 2=(this)} when slot order matches.
     */
    @Override
    public String toString() {
        if (this.size == 0) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder("{");
            long[] keys = this.keys;
            Object[] values = this.values;
            long[] ctrl = this.control;
            int group = 0;
            int written = 0;
            int len = ctrl.length - 2;
            if (len >= 0) {
                while (true) {
                    long nullableCtrl = ctrl[group];
                    if ((~nullableCtrl << 7
                        & nullableCtrl
                        & 0x8080808080808080L) != -9187201950435737472L) {
                        int loop = 8
                            - (~(group - len) >>> 31);
                        for (int i = 0; i < loop; nullableCtrl >>= 8) {
                            if ((nullableCtrl & 255L) < 128L) {
                                int index = group << 3;
                                long key = keys[i + index];
                                Object value = values[i + index];
                                sb.append(key).append("=");
                                // Printing the map itself would call this toString again without
                                // end, so "(this)" is written instead.
                                if (value == this) {
                                    value = "(this)";
                                }
                                sb.append(value);
                                written++;
                                // written counts the printed entries, so no separator follows the
                                // last of size.
                                if (written < this.size) {
                                    sb.append(", ");
                                }
                            }

                            ++i;
                        }

                        if (loop != 8) {
                            break;
                        }
                    }

                    if (group == len) {
                        break;
                    }

                    ++group;
                }
            }

            sb.append('}');
            return sb.toString();
        }
    }
}
