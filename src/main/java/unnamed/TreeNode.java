/*
 * Node with left and right child links and a rank. The recursive walks follow the right link when
 * it is present and otherwise the left. reattach chooses the left child by a hit test of a
 * position: it keeps the current left child while the position is inside it and otherwise searches
 * the subtree. It then updates the old and new branches and stores the result as the left link.
 */
package unnamed;

public final class TreeNode extends DelegatingNode2 implements TraversableNode, LayoutAware {
    public long rank;
    public TreeNode left;
    public TreeNode right;

    @Override
    public final void onReset() {
        this.right = null;
        this.left = null;
    }

    @Override
    public final void onMeasure(Axis axis) {
    }

    @Override
    public Object getValue() {
        return UninitializedMarker.INSTANCE;
    }

    public boolean hasLeftChain() {
        TreeNode left = this.left;
        if (left == null) {
            TreeNode right = this.right;
            return right != null ? right.hasLeftChain() : false;
        } else {
            return left.hasLeftChain();
        }
    }

    public void cascadeRight() {
        // Descends one path only, preferring the right child; at a node with no children the walk
        // ends with no effect.
        TreeNode right = this.right;
        if (right == null) {
            TreeNode left = this.left;
            if (left != null) {
                left.cascadeRight();
            }
        } else {
            right.cascadeRight();
        }
    }

    @Override
    public void setRank(long rank) {
        this.rank = rank;
    }

    public void detachAll() {
        // Visits the right branch and then the left before clearing the left link; the right link
        // is kept.
        TreeNode right = this.right;
        if (right != null) {
            right.detachAll();
        }

        TreeNode left = this.left;
        if (left != null) {
            left.detachAll();
        }
        this.left = null;
    }

    public void reattach(PreferenceHolder preferenceHolder) {
        TreeNode current = this.left;
        TreeNode newLeft;
        TreeNode right;
        // keep the current child while the position stays inside it
        if (current != null && NodeBounds.contains(current, EventPositions.positionInRoot(preferenceHolder))) {
            newLeft = current;
        } else {
            TraversableNode found = null;
            // When the coordinator is not attached, no search is made and the left link becomes
            // null.
            if (coordinator.isAttached) {
                OptionHolder res = new OptionHolder();
                NodeUtils.traverseSubtree(this, new SubtreeCallback(res, this, preferenceHolder, 1));
                found = (TraversableNode) res.value;
            }

            newLeft = (TreeNode) found;
        }

        // Four cases follow: a child appears, a child disappears, the child is replaced, or the
        // child is unchanged and the call recurses into it, or into the right child when both are
        // null.
        if (newLeft != null && this.left == null) {
            // A new child is walked and reattached, and the right branch is then detached.
            newLeft.cascadeRight();
            newLeft.reattach(preferenceHolder);
            right = this.right;
            if (right != null) {
                right.detachAll();
            }
        } else if (newLeft == null && this.left != null) {
            right = this.right;
            if (right != null) {
                right.cascadeRight();
                right.reattach(preferenceHolder);
            }

            // The old child is detached after the right branch has been walked and reattached.
            this.left.detachAll();
        } else if (!Comparisons.areEqual(newLeft, this.left)) {
            if (newLeft != null) {
                newLeft.cascadeRight();
                newLeft.reattach(preferenceHolder);
            }

            if (this.left != null) {
                this.left.detachAll();
            }
        } else if (newLeft != null) {
            newLeft.reattach(preferenceHolder);
        } else {
            right = this.right;
            if (right != null) {
                right.reattach(preferenceHolder);
            }
        }

        // The left link is stored only at the end, because the branches above read this.left to
        // reach the old child.
        this.left = newLeft;
    }

    public void cascadeLeft() {
        TreeNode right = this.right;
        if (right == null) {
            TreeNode left = this.left;
            if (left != null) {
                left.cascadeLeft();
            }
        } else {
            right.cascadeLeft();
        }

    }
}
