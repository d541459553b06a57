package unnamed;

import java.util.Objects;

/**
 * A coroutine context of two or more elements: the rest (left) and the last element added.
 */
public final class CombinedContext implements CoroutineContext2 {
    public final CoroutineContext2 left;
    public final ContextElement element;

    public CombinedContext(CoroutineContext2 left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(CoroutineContext key) {
        // The left chain is walked in a loop, newest element first, so lookups take no recursion
        // depth.
        CombinedContext current = this;
        while (true) {
            ContextElement found = ((CoroutineContext2) current.element).get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext2 next = current.left;
            // The leftmost link is not a CombinedContext, so it answers the lookup itself.
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            current = (CombinedContext) next;
        }
    }

    @Override
    public Object fold(Function2 operation, Object initial) {
        // The fold runs from oldest to newest: left is folded first, and this element is handed
        // over last.
        return operation.invoke(this.left.fold(operation, initial), this.element);
    }

    @Override
    public CoroutineContext2 plus(CoroutineContext2 context) {
        return plus(this, context);
    }

    /** Adds other's elements to context; an element replaces one of context with the same key. */
    public static CoroutineContext2 plus(CoroutineContext2 context, CoroutineContext2 other) {
        // Suspended.INSTANCE acts as the empty context here, so adding it returns context
        // unchanged.
        if (other == Suspended.INSTANCE) {
            return context;
        }
        return (CoroutineContext2) other.fold((acc, element) -> {
            ContextElement added = (ContextElement) element;
            // The key is removed first, so a re-added element moves to the newest position and
            // never appears twice.
            CoroutineContext2 rest = ((CoroutineContext2) acc).minusKey(added.getKey());
            // When nothing else remains, the element alone is the context, and no one-element
            // CombinedContext is built.
            if (rest == Suspended.INSTANCE) {
                return added;
            }
            return new CombinedContext(rest, added);
        }, context);
    }

    @Override
    public CoroutineContext2 minusKey(CoroutineContext key) {
        // This element holds the key, so dropping it leaves exactly left.
        if (((CoroutineContext2) this.element).get(key) != null) {
            return this.left;
        }
        CoroutineContext2 newLeft = this.left.minusKey(key);
        // The key was found nowhere, so this is returned itself and callers can detect no change
        // by identity.
        if (newLeft == this.left) {
            return this;
        }
        if (newLeft == Suspended.INSTANCE) {
            return (CoroutineContext2) this.element;
        }
        return new CombinedContext(newLeft, this.element);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        CombinedContext that = (CombinedContext) other;
        return Objects.equals(this.left, that.left) && Objects.equals(this.element, that.element);
    }

    @Override
    public int hashCode() {
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public String toString() {
        // Elements are joined by ", " oldest first, e.g. [A, B].
        return "[" + this.fold((acc, element) -> ((String) acc).isEmpty() ? element.toString() : acc + ", " + element, "") + "]";
    }
}
