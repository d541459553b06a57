package unnamed;

import java.util.Set;

/**
 * A composition context: the parent a composition reports to (its recomposer or an enclosing
 * composer's child scope), and the composition locals and coroutine context it hands down.
 */
public abstract class ScopeBase {
    public abstract void logEvent(ScopeRef scope, ComposableFunction function);

    public abstract void decrementDepth();

    public abstract boolean isRunning();

    public abstract boolean isSkippable();

    public abstract boolean isOptional();

    public abstract TypedMap getLazyValue();

    public abstract int getMode();

    public abstract CoroutineContext2 getProvider();

    public abstract void attachTo(ScopeRef scope);

    public abstract ResolvedValue resolve(ResolveKey key);

    public abstract void addSet(Set set);

    public abstract void addChild(Composer child);

    public abstract void detach(ScopeRef scope);

    public abstract void incrementDepth();

    public abstract void removeChild(Composer child);

    public abstract void release(ScopeRef scope);
}
