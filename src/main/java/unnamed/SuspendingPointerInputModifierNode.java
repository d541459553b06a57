/*
 * Holds the pointer input handler of a node; the constructor rejects a null handler with a
 * NullPointerException, and L can be reassigned later.
 */
package unnamed;

/** A pointer input node: the handler (L) that runs its pointer input body. */
public final class SuspendingPointerInputModifierNode {
    public PointerInputEventHandler L;

    public SuspendingPointerInputModifierNode(PointerInputEventHandler handler) {
        if (handler == null) {
            throw new NullPointerException("pointerInputEventHandler");
        }
        this.L = handler;
    }
}
