package unnamed;

import java.util.LinkedHashMap;

/**
 * Which ripple host view each ripple owner uses (primary) and the owner of each host view
 * (secondary).
 */
public final class RippleHostMap {
    public final LinkedHashMap<CompletionListener, RippleHostView> primary = new LinkedHashMap<>();
    public final LinkedHashMap<RippleHostView, CompletionListener> secondary = new LinkedHashMap<>();

    /**
     * The two maps stay one-to-one only if neither key is already present; acquire removes a
     * host's earlier owner first.
     */
    public void set(CompletionListener owner, RippleHostView host) {
        this.primary.put(owner, host);
        this.secondary.put(host, owner);
    }

    /**
     * Removing an owner with no host does nothing.
     */
    public void remove(CompletionListener owner) {
        RippleHostView host = this.primary.remove(owner);
        if (host != null) {
            this.secondary.remove(host);
        }
    }
}
