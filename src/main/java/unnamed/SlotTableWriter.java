/*
 * Edits a gap-buffered slot table in place. moveGroupGapTo and moveSlotGapTo bring the gaps to an
 * edit point, the insert methods shrink a gap to make room and the remove methods widen it to
 * discard entries. startGroup, endGroup, advanceBy and skipToGroupEnd walk the tree, with parent,
 * currentGroup, currentGroupEnd, currentSlot and currentSlotEnd as the shared cursor. Group
 * indices are logical, and groupIndexToAddress maps them to record addresses past the gap. Anchor
 * locations are shifted on every insert and remove so they keep naming the same group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Edits a slot table kept in two gap buffers: groups (five ints each: key, info bits, parent
 * anchor, size, data anchor) and slots. A parent anchor is the parent's index when the parent lies
 * before the group gap, otherwise -(groupCount - index + 2). A data anchor is the data index for
 * groups before slotsGapOwner, otherwise -(slotCount - index + 1); both end-relative forms stay
 * valid when the gap grows or shrinks in front of them. Anchors to groups hold plain indices.
 */
public final class SlotTableWriter {
    /**
     * A group at address a occupies groups[a*5] to groups[a*5+4].
     */
    private static final int FIELDS = 5;
    private static final int NODE_BIT = 0x40000000;
    private static final int MARK_BIT = 0x8000000;
    private static final int CONTAINS_MARK_BIT = 0x4000000;
    /**
     * The low 26 bits of the info int hold the node count, and the flag bits lie above it.
     */
    private static final int NODE_COUNT_MASK = 0x3ffffff;

    /**
     * Capacity in records is groups.length / FIELDS, gap included.
     */
    public int[] groups;
    public Object[] slots;
    public final ArrayList<GroupAnchor> anchors;
    public HashMap sourceInformationMap;
    /**
     * Group gap values count records; slot gap values count array elements.
     */
    public int groupGapStart;
    public int groupGapLen;
    public int slotsGapStart;
    public int slotsGapLen;
    public int slotsGapOwner;
    /**
     * currentGroupEnd is one past the last child of parent, and currentSlot and currentSlotEnd
     * bound the parent's own slots.
     */
    public int currentGroup;
    public int currentGroupEnd;
    public int currentSlot;
    public int currentSlotEnd;
    /**
     * -1 means the cursor is at top level, outside every group.
     */
    public int parent = -1;
    public int nodeCount;
    /**
     * startGroup pushes these and endGroup pops them. endStack holds each end as a distance from
     * the last group, so inserts and removes inside the group keep it valid.
     */
    private final ArrayList<Integer> startStack = new ArrayList<>();
    private final ArrayList<Integer> endStack = new ArrayList<>();
    private final ArrayList<Integer> nodeCountStack = new ArrayList<>();

    /** Opens a writer on a table whose groups fill groups[0, groupCount) and slots slots[0, slotCount); both gaps start at the end. */
    public SlotTableWriter(int[] groups, int groupCount, Object[] slots, int slotCount, ArrayList<GroupAnchor> anchors,
            HashMap sourceInformationMap) {
        this.groups = groups;
        this.slots = slots;
        this.anchors = anchors;
        this.sourceInformationMap = sourceInformationMap;
        // With both gaps at the end, every parent anchor is plain. Every data anchor is plain too,
        // since slotsGapOwner equals groupCount. For example, 50 ints with 7 groups gives a
        // capacity of 10 and a gap of 3.
        this.groupGapStart = groupCount;
        this.groupGapLen = groups.length / FIELDS - groupCount;
        this.slotsGapStart = slotCount;
        this.slotsGapLen = slots.length - slotCount;
        this.slotsGapOwner = groupCount;
        this.currentGroupEnd = groupCount;
    }

    private int capacity() {
        return this.groups.length / FIELDS;
    }

    public int groupCount() {
        return capacity() - this.groupGapLen;
    }

    /**
     * With the gap at 3 and length 4, index 2 maps to address 2 and index 3 to address 7.
     */
    public int groupIndexToAddress(int index) {
        return index < this.groupGapStart ? index : index + this.groupGapLen;
    }

    public int groupSize(int index) {
        return this.groups[groupIndexToAddress(index) * FIELDS + 3];
    }

    /** The data index of the group at address; the address past the last group gives the slot count. */
    public int dataIndex(int[] groups, int address) {
        if (address >= capacity()) {
            return this.slots.length - this.slotsGapLen;
        }
        // Negative anchors count back from the stored slot count: with 20 slots, -1 gives 20 and
        // -5 gives 16.
        int anchor = groups[address * FIELDS + 4];
        return anchor < 0 ? this.slots.length - this.slotsGapLen + anchor + 1 : anchor;
    }

    /**
     * With capacity 32, gapLen 12 (20 stored) and gapStart 5, index 16 becomes -(20-16+1) = -5,
     * which dataIndex turns back into 16.
     */
    public static int dataIndexToDataAnchor(int index, int gapStart, int gapLen, int capacity) {
        return index > gapStart ? -((capacity - gapLen) - index + 1) : index;
    }

    /**
     * Values above -2, including -1 for no parent, are plain; with 10 groups, -4 gives 10-4+2 = 8.
     */
    private int parentAnchorToIndex(int anchor) {
        return anchor > -2 ? anchor : groupCount() + anchor + 2;
    }

    /**
     * -1 stays plain because it is below any gap start.
     */
    private int parentIndexToAnchor(int index, int gapStart) {
        return index < gapStart ? index : -(groupCount() - index + 2);
    }

    public int parentOf(int[] groups, int index) {
        return parentAnchorToIndex(groups[groupIndexToAddress(index) * FIELDS + 2]);
    }

    /** Moves the group gap to index; parent anchors are re-encoded for the new gap position. */
    public void moveGroupGapTo(int index) {
        int gapStart = this.groupGapStart;
        int gapLen = this.groupGapLen;
        if (gapStart == index) {
            return;
        }
        // Only the records between the old and new gap positions are copied, and with an empty gap
        // none need to move.
        if (gapLen > 0) {
            if (index < gapStart) {
                // Moving left shifts records from index up to the old start so they sit after the
                // gap.
                System.arraycopy(this.groups, index * FIELDS, this.groups, (index + gapLen) * FIELDS, (gapStart - index) * FIELDS);
            } else {
                // Moving right pulls the records that followed the gap down to its old start.
                System.arraycopy(this.groups, (gapStart + gapLen) * FIELDS, this.groups, gapStart * FIELDS, (index - gapStart) * FIELDS);
            }
        }
        this.groupGapStart = index;
        // The group count is unchanged, so each anchor decodes correctly before being re-encoded;
        // this costs one pass over all groups.
        int size = groupCount();
        for (int i = 0; i < size; i++) {
            int field = groupIndexToAddress(i) * FIELDS + 2;
            this.groups[field] = parentIndexToAnchor(parentAnchorToIndex(this.groups[field]), index);
        }
    }

    /** Moves the slot gap to index and makes the groups after group the ones with end-relative data anchors. */
    public void moveSlotGapTo(int index, int group) {
        int gapLen = this.slotsGapLen;
        int gapStart = this.slotsGapStart;
        if (gapStart != index) {
            if (index < gapStart) {
                System.arraycopy(this.slots, index, this.slots, index + gapLen, gapStart - index);
            } else {
                System.arraycopy(this.slots, gapStart + gapLen, this.slots, gapStart, index - gapStart);
            }
        }
        int owner = this.slotsGapOwner;
        // The new owner is the first group whose data anchor is end-relative, capped at the group
        // count.
        int newOwner = Math.min(group + 1, groupCount());
        if (owner != newOwner) {
            // The slot count is the same before and after the move.
            int slotCount = this.slots.length - gapLen;
            if (newOwner < owner) {
                // Groups from newOwner up to owner switch to end-relative: with 20 slots, index 16
                // becomes -5.
                for (int i = newOwner; i < owner; i++) {
                    int field = groupIndexToAddress(i) * FIELDS + 4;
                    this.groups[field] = -(slotCount - this.groups[field] + 1);
                }
            } else {
                // The reverse conversion: anchor -5 with 20 slots becomes 20-5+1 = 16.
                for (int i = owner; i < newOwner; i++) {
                    int field = groupIndexToAddress(i) * FIELDS + 4;
                    this.groups[field] = slotCount + this.groups[field] + 1;
                }
            }
            this.slotsGapOwner = newOwner;
        }
        this.slotsGapStart = index;
    }

    /** Opens room for size groups at the current group; their data anchors point at the current data position. */
    public void insertGroups(int size) {
        if (size <= 0) {
            return;
        }
        int current = this.currentGroup;
        // Bringing the gap to currentGroup lets the new records be taken from its front.
        moveGroupGapTo(current);
        int gapStart = this.groupGapStart;
        int gapLen = this.groupGapLen;
        int oldCapacity = capacity();
        int oldSize = oldCapacity - gapLen;
        if (gapLen < size) {
            // The capacity grows to at least double, at least enough for size more, and at least
            // 32: a full table of 10 grows to 32, a full one of 40 to 80.
            int newCapacity = Math.max(Math.max(oldCapacity * 2, oldSize + size), 32);
            int[] grown = new int[newCapacity * FIELDS];
            int newGapLen = newCapacity - oldSize;
            // Records before the gap keep their addresses, and those after move to the end of the
            // new array, so the gap gets all the added room.
            System.arraycopy(this.groups, 0, grown, 0, gapStart * FIELDS);
            System.arraycopy(this.groups, (gapStart + gapLen) * FIELDS, grown, (gapStart + newGapLen) * FIELDS,
                    (oldCapacity - gapStart - gapLen) * FIELDS);
            this.groups = grown;
            gapLen = newGapLen;
        }
        // An end at or past the insertion point shifts by size, so the parent's end stays past the
        // new groups.
        if (this.currentGroupEnd >= gapStart) {
            this.currentGroupEnd += size;
        }
        this.groupGapStart = gapStart + size;
        this.groupGapLen = gapLen - size;
        // The new groups take the data index of the group now after them, so each starts with no
        // slots; an empty table gives 0.
        int dataIndex = oldSize > 0 ? dataIndex(this.groups, groupIndexToAddress(current + size)) : 0;
        // New records at or after slotsGapOwner need the end-relative form, which a gap start of 0
        // forces for any positive index.
        int anchor = dataIndexToDataAnchor(dataIndex, this.slotsGapOwner < gapStart ? 0 : this.slotsGapStart,
                this.slotsGapLen, this.slots.length);
        for (int address = gapStart; address < gapStart + size; address++) {
            // Key, info, parent anchor and size are cleared to zero.
            Arrays.fill(this.groups, address * FIELDS, address * FIELDS + 4, 0);
            this.groups[address * FIELDS + 4] = anchor;
        }
        // The owner index shifts with the groups it refers to.
        if (this.slotsGapOwner >= gapStart) {
            this.slotsGapOwner += size;
        }
        // Anchors at or after the insertion point shift by size to keep naming the same groups.
        for (GroupAnchor groupAnchor : this.anchors) {
            if (groupAnchor.location >= gapStart) {
                groupAnchor.location += size;
            }
        }
    }

    /** Opens room for size slots at the current slot, inside group. */
    public void insertSlots(int size, int group) {
        if (size <= 0) {
            return;
        }
        // Moving the gap also makes group the last group with a plain data anchor. Later groups
        // then hold end-relative anchors, which stay valid while the gap shrinks below them.
        moveSlotGapTo(this.currentSlot, group);
        int gapStart = this.slotsGapStart;
        int gapLen = this.slotsGapLen;
        if (gapLen < size) {
            int oldCapacity = this.slots.length;
            int oldSize = oldCapacity - gapLen;
            // This uses the same growth rule as group records, at least 32 elements.
            int newCapacity = Math.max(Math.max(oldCapacity * 2, oldSize + size), 32);
            Object[] grown = new Object[newCapacity];
            int newGapLen = newCapacity - oldSize;
            System.arraycopy(this.slots, 0, grown, 0, gapStart);
            System.arraycopy(this.slots, gapStart + gapLen, grown, gapStart + newGapLen, oldCapacity - gapStart - gapLen);
            this.slots = grown;
            gapLen = newGapLen;
        }
        // The parent's slot end moves with the inserted slots.
        if (this.currentSlotEnd >= gapStart) {
            this.currentSlotEnd += size;
        }
        this.slotsGapStart = gapStart + size;
        this.slotsGapLen = gapLen - size;
    }

    /** The anchor kept for the group at index, or null. */
    public GroupAnchor tryAnchor(int index) {
        if (index < 0 || index >= groupCount()) {
            return null;
        }
        // A non-negative search result is the anchor's position in the list; any other result
        // gives null.
        int at = AnchorSearch.search(this.anchors, index, groupCount());
        return at >= 0 ? this.anchors.get(at) : null;
    }

    /** Enters the group at the current position (not while inserting). */
    public void startGroup() {
        this.nodeCountStack.add(this.nodeCount);
        this.startStack.add(this.parent);
        // Stored as a distance from the end: with 10 groups and end 8 it saves 2, which restores
        // to 11 after 3 groups are inserted inside.
        this.endStack.add(capacity() - this.groupGapLen - this.currentGroupEnd);
        int group = this.currentGroup;
        int address = groupIndexToAddress(group);
        // The entered group's own slots end where the next group's data begins.
        this.currentSlot = dataIndex(this.groups, address);
        this.currentSlotEnd = dataIndex(this.groups, groupIndexToAddress(group + 1));
        this.nodeCount = this.groups[address * FIELDS + 1] & NODE_COUNT_MASK;
        this.parent = group;
        this.currentGroup = group + 1;
        // The size counts the group itself, so its children are group+1 up to group+size-1.
        this.currentGroupEnd = group + this.groups[address * FIELDS + 3];
    }

    /** Leaves the current group, which must be at its end; its size and node count are updated. */
    public int endGroup() {
        int groupIndex = this.parent;
        int address = groupIndexToAddress(groupIndex);
        // The walk must have reached the group's last child before the group can be closed.
        if (this.currentGroup != this.currentGroupEnd) {
            ComposeErrors.runtimeError("Expected to be at the end of a group");
        }
        int newNodeCount = this.nodeCount;
        int info = this.groups[address * FIELDS + 1];
        int oldNodeCount = info & NODE_COUNT_MASK;
        boolean isNode = (info & NODE_BIT) != 0;
        // The size is recomputed from the walk: entering group 4 and ending at 9 stores 5.
        this.groups[address * FIELDS + 3] = this.currentGroup - groupIndex;
        // Only the node-count bits are replaced, and the flag bits are kept.
        this.groups[address * FIELDS + 1] = (info & ~NODE_COUNT_MASK) | newNodeCount;
        this.parent = this.startStack.remove(this.startStack.size() - 1);
        this.currentGroupEnd = capacity() - this.groupGapLen - this.endStack.remove(this.endStack.size() - 1);
        this.nodeCount = this.nodeCountStack.remove(this.nodeCountStack.size() - 1);
        // A node group counts as one node in its parent, so only a non-node group passes on its
        // change: going from 2 to 5 nodes adds 3.
        if (!isNode) {
            this.nodeCount += newNodeCount - oldNodeCount;
        }
        return newNodeCount;
    }

    /**
     * Jumps past the parent's remaining children and puts currentSlot at the data after them;
     * currentSlotEnd is left as it was.
     */
    public void skipToGroupEnd() {
        int end = this.currentGroupEnd;
        this.currentGroup = end;
        this.currentSlot = dataIndex(this.groups, groupIndexToAddress(end));
    }

    public void advanceBy(int amount) {
        if (amount < 0) {
            ComposeErrors.runtimeError("Cannot seek backwards");
        }
        if (amount == 0) {
            return;
        }
        // The target may be at most currentGroupEnd, one past the parent's last child.
        int index = this.currentGroup + amount;
        if (index < this.parent || index > this.currentGroupEnd) {
            ComposeErrors.runtimeError("Cannot seek outside the current group (" + this.parent + "-" + this.currentGroupEnd + ")");
        }
        this.currentGroup = index;
        int slot = dataIndex(this.groups, groupIndexToAddress(index));
        this.currentSlot = slot;
        // Both slot cursors start at the target group's data.
        this.currentSlotEnd = slot;
    }

    /** Removes the group at the current position with its slots; true when anchors pointed into it. */
    public boolean removeGroup() {
        int oldGroup = this.currentGroup;
        int oldSlot = this.currentSlot;
        int address = groupIndexToAddress(oldGroup);
        // Data bounds are read before the group records are discarded.
        int dataStart = dataIndex(this.groups, address);
        int info = this.groups[address * FIELDS + 1];
        // A node group counts as one node; otherwise its stored node count is removed.
        int removedNodes = (info & NODE_BIT) != 0 ? 1 : info & NODE_COUNT_MASK;
        int end = oldGroup + this.groups[address * FIELDS + 3];
        int dataEnd = dataIndex(this.groups, groupIndexToAddress(end));
        boolean anchorsRemoved = removeGroups(oldGroup, end - oldGroup);
        // Using oldGroup - 1 as the group makes oldGroup the owner, which is now the group that
        // followed the removed range.
        removeSlots(dataStart, dataEnd - dataStart, oldGroup - 1);
        // The cursor stays at the same index, which now names the group that followed.
        this.currentGroup = oldGroup;
        this.currentSlot = oldSlot;
        this.nodeCount -= removedNodes;
        return anchorsRemoved;
    }

    /** Removes len groups from start; true when anchors to them were dropped. */
    public boolean removeGroups(int start, int len) {
        if (len <= 0) {
            return false;
        }
        moveGroupGapTo(start);
        boolean anchorsRemoved = false;
        // Walks backwards so removing from the list keeps the remaining positions valid. Anchors
        // past the range shift down by len, and anchors inside it get Integer.MIN_VALUE and are
        // dropped.
        for (int i = this.anchors.size() - 1; i >= 0; i--) {
            GroupAnchor anchor = this.anchors.get(i);
            if (anchor.location >= start + len) {
                anchor.location -= len;
            } else if (anchor.location >= start) {
                anchor.location = Integer.MIN_VALUE;
                this.anchors.remove(i);
                if (this.sourceInformationMap != null) {
                    this.sourceInformationMap.remove(anchor);
                }
                anchorsRemoved = true;
            }
        }
        // Widening the gap over the range discards its records without copying.
        this.groupGapStart = start;
        this.groupGapLen += len;
        // An owner inside the removed range is clamped to start.
        if (this.slotsGapOwner > start) {
            this.slotsGapOwner = Math.max(start, this.slotsGapOwner - len);
        }
        if (this.currentGroupEnd >= this.groupGapStart) {
            this.currentGroupEnd -= len;
        }
        // Removing children can clear the contains-mark bit of the parent and of its ancestors.
        if (this.parent >= 0) {
            updateContainsMark(this.parent);
        }
        return anchorsRemoved;
    }

    /** Removes len slots from start, which belong to group's range. */
    public void removeSlots(int start, int len, int group) {
        if (len <= 0) {
            return;
        }
        int gapLen = this.slotsGapLen;
        // Moving the gap to just past the range and then starting it at start takes the slots into
        // the gap.
        moveSlotGapTo(start + len, group);
        this.slotsGapStart = start;
        this.slotsGapLen = gapLen + len;
        // Nulling the freed slots releases the references they held.
        Arrays.fill(this.slots, start, start + len, null);
        if (this.currentSlotEnd >= start) {
            this.currentSlotEnd -= len;
        }
    }

    /** Recomputes the contains-mark bit of group and of its ancestors while it changes. */
    public void updateContainsMark(int group) {
        // Walks up through the parents and stops at the first group whose bit is unchanged, since
        // an ancestor's bit depends only on its children.
        for (int g = group; g >= 0; g = parentOf(this.groups, g)) {
            int address = groupIndexToAddress(g);
            int end = g + this.groups[address * FIELDS + 3];
            boolean contains = false;
            // Only direct children are checked, skipping each subtree by its size; Math.max(1,
            // ...) keeps a zero size from looping.
            for (int child = g + 1; child < end; child += Math.max(1, groupSize(child))) {
                if ((this.groups[groupIndexToAddress(child) * FIELDS + 1] & (MARK_BIT | CONTAINS_MARK_BIT)) != 0) {
                    contains = true;
                    break;
                }
            }
            int info = this.groups[address * FIELDS + 1];
            int updated = contains ? info | CONTAINS_MARK_BIT : info & ~CONTAINS_MARK_BIT;
            if (updated == info) {
                return;
            }
            this.groups[address * FIELDS + 1] = updated;
        }
    }
}
