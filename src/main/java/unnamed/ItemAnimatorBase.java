/*
 * Abstract base for item animators: it keeps the listener, the finished-listener list and four
 * per-kind durations, while subclasses supply the animations. dispatchAnimationFinished hands a
 * finished holder to its owning RecyclerView. removeViewIfHidden makes a holder recyclable again
 * and, when its view is held only as a hidden child, removes that view through the child tracker
 * and recycles the holder. The tracker's removeStatus field blocks unsupported re-entry between
 * these removals.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import j$.util.Objects;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {
    public RecyclerCallback listener;
    public ArrayList finishedListeners;
    public abstract boolean isRunning();
    public long removeDuration;
    public long moveDuration;
    public long addDuration;
    public long changeDuration;

    public static void dispatchAnimationFinished(ItemHolder viewHolder) {
        int flags = viewHolder.flags;
        // Nothing is dispatched when the holder is removed, has flag bit 4 set, or has no owning
        // RecyclerView.
        if (!viewHolder.isRemoved() && (flags & 4) == 0) {
            RecyclerView recyclerView = viewHolder.ownerRecyclerView;
            if (recyclerView == null) {
                return;
            }
            recyclerView.J(viewHolder);
        }
    }
    public abstract void endAnimation(ItemHolder item);
    public abstract void endAnimations();
    public abstract boolean animateChange(ItemHolder oldHolder, ItemHolder newHolder, SnapPoint preInfo, SnapPoint postInfo);

    // Makes the finished holder recyclable again and drops its view if it is only kept as a hidden child.
    public final void removeViewIfHidden(ItemHolder viewHolder) {
        RecyclerCallback listener = this.listener;
        // Without a listener the method does nothing, and the holder is not even made recyclable.
        if (listener != null) {
            RecyclerView recyclerView = listener.recyclerView;
            boolean removed = true;
            viewHolder.setIsRecyclable(true);
            View itemView = viewHolder.itemView;
            // A shadowed link is dropped only when there is no shadowing link; the shadowing link
            // is always dropped.
            if (viewHolder.shadowedHolder != null && viewHolder.shadowingHolder == null) {
                viewHolder.shadowedHolder = null;
            }
            viewHolder.shadowingHolder = null;
            // When flag 0x10 is set, the holder is left recyclable and no view removal is tried.
            if ((viewHolder.flags & 0x10) == 0) {
                ViewRecycler recycler = recyclerView.d;
                recyclerView.k0();
                ChildTracker childTracker = recyclerView.j;
                ChildBucket bucket = (ChildBucket) childTracker.bucket;
                RecyclerCallback callback = (RecyclerCallback) childTracker.callback;
                // 1: inside removeView(At), 2: inside removeViewIfHidden
                int removeStatus = childTracker.removeStatus;
                // Status 1 is accepted only for the very view being removed: it stays attached,
                // and removed becomes false.
                if (removeStatus != 1) {
                    if (removeStatus == 2) {
                        ErrorUtils.throwIllegalState("Cannot call removeViewIfHidden within removeViewIfHidden");
                        return;
                    }
                    hidden: {
                        try {
                            // Status 2 turns a nested call into an error; the finally block resets
                            // the status to 0 even if removal throws.
                            childTracker.removeStatus = 2;
                            int indexOfChild = callback.recyclerView.indexOfChild(itemView);
                            // A view that is not a child is unhidden and still counts as removed,
                            // since the break skips the assignment to false below.
                            if (indexOfChild == -1) {
                                childTracker.unhideView(itemView);
                                break hidden;
                            }
                            // A set bucket bit marks the index as hidden: the bit is cleared, the
                            // view is unhidden and then removed at that index.
                            if (bucket.isSet(indexOfChild)) {
                                bucket.remove(indexOfChild);
                                childTracker.unhideView(itemView);
                                callback.removeViewAt(indexOfChild);
                                break hidden;
                            }
                        } finally {
                            childTracker.removeStatus = 0;
                        }
                        // Reached only when the view is a child but not hidden, so it stays in
                        // place.
                        removed = false;
                    }
                } else {
                    if ((View) childTracker.viewInRemoveView != itemView) {
                        ErrorUtils.throwIllegalState("Cannot call removeViewIfHidden within removeView(At) for a different view");
                        return;
                    }
                    removed = false;
                }
                // Only views that were actually removed are unscrapped and then recycled.
                if (removed) {
                    ItemHolder removedHolder = RecyclerView.M(itemView);
                    recycler.unscrapView(removedHolder);
                    recycler.recycleViewHolder(removedHolder);
                    if (RecyclerView.o3) {
                        Objects.toString(itemView);
                        recyclerView.toString();
                    }
                }
                recyclerView.m0(!removed);
                // A view that stays in place but is temporarily detached is removed as a detached
                // view, without animation.
                if (!removed && viewHolder.isTmpDetached()) {
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }
}
