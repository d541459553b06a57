package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the ripple host views of a compose root, at most MAX_HOSTS: an owner keeps its host view
 * until it gives it back; with none free, the oldest host view is taken from its owner.
 */
public final class RippleContainer extends ViewGroup {
    /**
     * Once this many host views exist, a new owner takes a view from an older owner.
     */
    private static final int MAX_HOSTS = 5;

    public final RippleHostMap registry = new RippleHostMap();
    /** Host views given back, ready for the next owner. */
    public final ArrayList<RippleHostView> pool = new ArrayList<>();
    private final ArrayList<RippleHostView> hosts = new ArrayList<>();
    private int nextHostIndex;

    public RippleContainer(Context context) {
        super(context);
        // Host views draw outside this zero-size container, so children must not be clipped.
        setClipChildren(false);
        // One host view is made up front and pooled, so the first ripple needs no new view;
        // nextHostIndex therefore starts at 1.
        RippleHostView first = new RippleHostView(context);
        addView(first);
        this.hosts.add(first);
        this.pool.add(first);
        this.nextHostIndex = 1;
    }

    /** The host view of owner: its own, a free one, a new one, or one taken from another owner. */
    public RippleHostView acquire(CompletionListener owner) {
        RippleHostView host = this.registry.primary.get(owner);
        if (host != null) {
            return host;
        }
        if (!this.pool.isEmpty()) {
            host = this.pool.remove(0);
        } else {
            // When the index is past the last existing host view, a new one is made while fewer
            // than MAX_HOSTS exist.
            if (this.nextHostIndex > this.hosts.size() - 1) {
                if (this.hosts.size() < MAX_HOSTS) {
                    host = new RippleHostView(getContext());
                    addView(host);
                    this.hosts.add(host);
                } else {
                    host = this.hosts.get(this.nextHostIndex % this.hosts.size());
                }
            } else {
                host = this.hosts.get(this.nextHostIndex);
            }
            // The host's previous owner is removed from the registry before the new owner is set.
            // This keeps both maps one-to-one.
            CompletionListener previous = this.registry.secondary.get(host);
            if (previous != null) {
                // The previous owner loses its ripple; it is told so it stops drawing the view.
                previous.onFinished();
                this.registry.remove(previous);
                host.dispose();
            }
            // The index cycles 0..4; after 4 the next view taken is index 0.
            this.nextHostIndex = this.nextHostIndex < MAX_HOSTS - 1 ? this.nextHostIndex + 1 : 0;
        }
        this.registry.set(owner, host);
        return host;
    }

    /** Gives owner's host view back to the pool, ending its ripple. */
    public void release(CompletionListener owner) {
        // The owner is told even when it holds no host view, so it always stops drawing.
        owner.onFinished();
        RippleHostView host = this.registry.primary.get(owner);
        if (host != null) {
            host.dispose();
            this.registry.remove(owner);
            this.pool.add(host);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero size: host views are drawn by their owners, not laid out by this container.
        setMeasuredDimension(0, 0);
    }

    @Override
    public void requestLayout() {
    }
}
