/*
 * Moves a slot cursor forward to an anchored group and stores a count in the holder passed as
 * object argument 0. The count covers the groups passed over since the innermost node boundary.
 * The anchor must lie after the cursor. The code first counts from the nearest enclosing node
 * group up to the cursor. It then steps into each group that contains the anchor and skips every
 * other group, adding what it skips.
 */
package unnamed;

public final class IntervalCounter extends SlotOperation {
    public static final IntervalCounter INSTANCE = new IntervalCounter(0, 2, 1);

    @Override
    public final void accumulate(OperationArgs setup, NodeApplier emit, SlotCursor reader, RememberTracker track) {
        IntHolder result = (IntHolder) setup.getObject(0);
        int start = reader.anchorIndex((SlotAnchor) setup.getObject(1));
        // The check fails when the anchor group is at or before the cursor.
        if (reader.currentGroup >= start) {
            RuntimeChecks.fail("Check failed");
        }
        AnimationUtil.seekTo(reader, emit, start);
        int target = reader.currentGroup;
        // walk up to the nearest enclosing node group
        int nodeParent = reader.parent;
        while (nodeParent >= 0 && !reader.isNode(nodeParent)) {
            nodeParent = reader.parentOf(reader.groups, nodeParent);
        }
        // The scan starts at the first child of the enclosing node group, or at group 0 when there
        // is none, because nodeParent is then -1.
        int current = nodeParent + 1;
        int pending = 0;
        while (current < target) {
            if (!reader.isInGroup(target, current)) {
                // A group that does not contain the target counts as a whole: 1 if it is a node,
                // otherwise the low 26 bits of the second int of its five-int record. It is then
                // jumped over by its size.
                pending += reader.isNode(current) ? 1 : reader.groups[(reader.groupSlot(current) * 5) + 1] & 0x3ffffff;
                current += reader.groupSize(current);
            } else {
                if (reader.isNode(current)) {
                    pending = 0;
                }
                current++;
            }
        }
        while (reader.currentGroup < start) {
            if (reader.isInGroup(start, reader.currentGroup)) {
                if (reader.currentGroup < reader.currentEnd) {
                    // Bit 30 of that same record word marks a node, which is emitted on entry and
                    // resets the count to zero.
                    if ((reader.groups[(reader.groupSlot(reader.currentGroup) * 5) + 1] & 1073741824) != 0) {
                        emit.enterNode(reader.node(reader.currentGroup));
                        pending = 0;
                    }
                }
                reader.startGroup();
            } else {
                pending += reader.skipGroup();
            }
        }
        if (reader.currentGroup != start) {
            RuntimeChecks.fail("Check failed");
        }
        result.value = pending;
    }

    public IntervalCounter(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
