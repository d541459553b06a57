/*
 * A nested composition scope that hands event logging, running state, provider lookup, attach,
 * detach, release and value resolution to its owner's root. It keeps its own mode and flags and
 * tracks child composers next to any registered sets. Whenever a child is removed, or all children
 * are cleared, that child's key is taken out of every registered set, which keeps the sets in step
 * with the child list. Depth changes adjust the owner's counter directly.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChildScope extends ScopeBase {
    public final Composer owner;
    public final int mode;
    public final boolean skippable;
    public final boolean optional;
    /**
     * Keeps insertion order and ignores a duplicate add of the same child.
     */
    public final LinkedHashSet children;
    /**
     * Created on the first addSet and null until then, so readers must check for null.
     */
    public HashSet sets;
    public final StateRecordImpl lazyValue;

    public ChildScope(Composer owner, int mode, boolean skippable, boolean optional, OsModeParser modeParser) {
        this.owner = owner;
        this.mode = mode;
        this.skippable = skippable;
        this.optional = optional;
        this.children = new LinkedHashSet();
        // The locals start from an empty map, held in a snapshot state compared by identity.
        this.lazyValue = new StateRecordImpl(TypedMap.EMPTY, LazyInitializers.ID_13);
    }

    @Override
    public final void logEvent(ScopeRef scope, ComposableFunction function) {
        this.owner.root.logEvent(scope, function);
    }

    @Override
    public final void decrementDepth() {
        this.owner.depth--;
    }

    @Override
    public final boolean isRunning() {
        return this.owner.root.isRunning();
    }

    @Override
    public final boolean isSkippable() {
        return this.skippable;
    }

    @Override
    public final boolean isOptional() {
        return this.optional;
    }

    @Override
    public final TypedMap getLazyValue() {
        return (TypedMap)this.lazyValue.getValue();
    }

    @Override
    public final int getMode() {
        return this.mode;
    }

    @Override
    public final CoroutineContext2 getProvider() {
        return this.owner.root.getProvider();
    }

    /**
     * The owner's own root scope is attached before the given scope.
     */
    @Override
    public final void attachTo(ScopeRef scope) {
        Composer owner = this.owner;
        owner.root.attachTo(owner.rootScope);
        owner.root.attachTo(scope);
    }

    @Override
    public final ResolvedValue resolve(ResolveKey key) {
        return this.owner.root.resolve(key);
    }

    @Override
    public final void addSet(Set set) {
        HashSet trackedSets = this.sets;
        if (trackedSets == null) {
            trackedSets = new HashSet();
            this.sets = trackedSets;
        }

        trackedSets.add(set);
    }

    @Override
    public final void addChild(Composer child) {
        this.children.add(child);
    }

    @Override
    public final void detach(ScopeRef scope) {
        this.owner.root.detach(scope);
    }

    @Override
    public final void incrementDepth() {
        this.owner.depth++;
    }

    @Override
    public final void removeChild(Composer child) {
        HashSet trackedSets = this.sets;

        // With no sets registered, only the child list changes.
        if (trackedSets != null) {
            for (Object set : trackedSets) {
                // Throws NullPointerException for a null child before any set is touched.
                child.getClass();
                ((Set)set).remove(child.key);
            }
        }

        this.children.remove(child);
    }

    @Override
    public final void release(ScopeRef scope) {
        this.owner.root.release(scope);
    }

    /**
     * Removes every child's key from every registered set and then empties the list. An empty list
     * skips all of this.
     */
    public final void clearChildren() {
        LinkedHashSet childSet = this.children;

        if (!childSet.isEmpty()) {
            HashSet trackedSets = this.sets;

            if (trackedSets != null) {
                for (Composer composer : (LinkedHashSet<Composer>)childSet) {
                    for (Object set : trackedSets) {
                        ((Set)set).remove(composer.key);
                    }
                }
            }

            childSet.clear();
        }
    }
}
