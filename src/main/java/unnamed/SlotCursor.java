package unnamed;

/**
 * Moves through the groups of a slot table. Each group has a five-int record in groups: its key,
 * its info (bit 30: the group is a node; low 26 bits: how many nodes it holds), its parent, its
 * size in groups (itself included) and its node object's index in nodes.
 */
public final class SlotCursor {
    public static final int NODE_FLAG = 0x40000000;

    public final int[] groups;
    public final Object[] nodes;
    public int currentGroup;
    public int currentEnd;
    public int parent = -1;

    public SlotCursor(int[] groups, Object[] nodes) {
        this.groups = groups;
        this.nodes = nodes;
        // Five ints per group, so the group count is length / 5. The cursor starts at group 0 with
        // the whole table as its range.
        this.currentEnd = groups.length / 5;
    }

    public int groupSlot(int group) {
        return group;
    }

    public int anchorIndex(SlotAnchor anchor) {
        return anchor.location;
    }

    public boolean isNode(int group) {
        return (this.groups[groupSlot(group) * 5 + 1] & NODE_FLAG) != 0;
    }

    public int nodeCount(int group) {
        // Keeps the low 26 bits, masking off the node flag at bit 30.
        return this.groups[groupSlot(group) * 5 + 1] & 0x3ffffff;
    }

    /**
     * Reads the parent from the table passed in, not from the field.
     */
    public int parentOf(int[] groups, int group) {
        return groups[groupSlot(group) * 5 + 2];
    }

    public int groupSize(int group) {
        return this.groups[groupSlot(group) * 5 + 3];
    }

    public Object node(int group) {
        return this.nodes[this.groups[groupSlot(group) * 5 + 4]];
    }

    /** Whether index lies inside group (group itself included). */
    public boolean isInGroup(int index, int group) {
        // Example: a group at 4 of size 3 covers 4, 5 and 6.
        return index >= group && index < group + groupSize(group);
    }

    /** Enters the current group: its first child becomes current. */
    public void startGroup() {
        this.parent = this.currentGroup;
        // Example: entering group 2 of size 4 sets the end to 6, so the children are groups 3 to
        // 5.
        this.currentEnd = this.currentGroup + groupSize(this.currentGroup);
        this.currentGroup++;
    }

    /** Moves past the current group; the nodes it adds to its parent (1 for a node group). */
    public int skipGroup() {
        int group = this.currentGroup;
        this.currentGroup = group + groupSize(group);
        // A node group passes up exactly one node, however many it holds. Any other group passes
        // up its node count.
        return isNode(group) ? 1 : nodeCount(group);
    }

    public void skipToGroupEnd() {
        // Leaves the remaining children of the parent unvisited.
        this.currentGroup = this.currentEnd;
    }

    /** Leaves the parent group: the cursor stands after it, inside the grandparent. */
    public void endGroup() {
        int group = this.parent;
        this.currentGroup = group + groupSize(group);
        this.parent = parentOf(this.groups, group);
        // A parent of -1 means the top level, so the range becomes the whole table.
        this.currentEnd = this.parent < 0 ? this.groups.length / 5 : this.parent + groupSize(this.parent);
    }
}
