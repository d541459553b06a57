package unnamed;

/**
 * A modifier node: a link of a layout node's node chain that is attached while its layout node is
 * in the tree. coordinator is the node itself (or the node it delegates to).
 */
public abstract class DelegatingNode2 {
    /**
     * Starts as this node and changes only when the node delegates.
     */
    public DelegatingNode2 coordinator = this;
    /** The layout coordinator that measures and draws this node, set while attached. */
    public LayoutCoordinator nodeCoordinator;
    public DelegatingNode2 parent;
    public DelegatingNode2 next;
    public int kindSet;
    /** The head of this node's chain and the kinds of the nodes after this one, ORed. */
    public DelegatingNode2 head = this;
    public int aggregateMask;
    public boolean isAttached;
    private CoroutineScope2 scope;

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onReset() {
    }

    /** Attaches the node and runs onAttach. */
    public final void markAttached() {
        // Attach and detach must alternate; repeating either one throws.
        if (this.isAttached) {
            throw new IllegalStateException("node attached multiple times");
        }
        this.isAttached = true;
        onAttach();
    }

    /** Runs onDetach and detaches the node; its coroutine scope is cancelled. */
    public final void markDetached() {
        if (!this.isAttached) {
            throw new IllegalStateException("Cannot detach a node that is not attached");
        }
        // onDetach runs while isAttached is still true and the scope is still live.
        onDetach();
        this.isAttached = false;
        if (this.scope instanceof ScopeHolder) {
            ((ScopeHolder) this.scope).cancelScope();
        }
        // Cleared so that a later coroutineScope call after reattaching creates a fresh scope.
        this.scope = null;
    }

    /** The scope of the coroutines this node launches while attached. */
    public final CoroutineScope2 coroutineScope() {
        // Created lazily on first use.
        if (this.scope == null) {
            this.scope = new ScopeHolder((CoroutineContext2) Suspended.INSTANCE);
        }
        return this.scope;
    }
}
