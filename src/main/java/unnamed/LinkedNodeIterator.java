/*
 * Walks a LinkedList2 from its head by following next links, and next() returns the ListNode
 * itself. The first flag means iteration has not started or must restart at the head. Because
 * onNodeRemoved steps back to the removed node's predecessor, the following next() continues after
 * the removed position.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends LinkedNodeBase implements Iterator {
    public ListNode current;
    public final LinkedList2 list;
    public boolean first;

    public LinkedNodeIterator(LinkedList2 list) {
        this.list = list;
        this.first = true;
    }

    // Steps back when the current node is removed; with no previous node the iterator restarts at the head.
    @Override
    public final void onNodeRemoved(ListNode node) {
        ListNode cur = this.current;
        if (node == cur) {
            this.current = cur.previous;
            this.first = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            return this.list.head != null;
        }
        ListNode cur = this.current;
        return !(cur == null || cur.next == null);
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.head;
        } else {
            ListNode cur = this.current;
            this.current = cur != null ? cur.next : null;
        }
        // Past the last node this returns null rather than throwing.
        return this.current;
    }
}
