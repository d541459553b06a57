/*
 * Interface for a scroll target with a suspending scroll entry and an immediate delta path; the
 * backward and forward checks answer true unless an implementation overrides them.
 */
package unnamed;

/**
 * Something that can be scrolled: e runs a suspending scroll block at a priority, f applies a raw
 * delta at once, b says whether a scroll block is running, a and d whether it can still move
 * backward and forward.
 */
public interface ScrollableState {
    /** Runs block (receiver: an DefaultScrollableState.ScrollScope) at the given priority; returns its result or COROUTINE_SUSPENDED. */
    Object scroll(InputMode priority, ScrollBlock block, Continuation continuation);

    /** Applies delta pixels right away and returns the part that was consumed. */
    float dispatchRawDelta(float delta);

    /** True while a scroll block runs. */
    boolean isScrollInProgress();

    /** True when it can scroll backward. */
    default boolean canScrollBackward() {
        // With the default, callers treat a state that doesn't override this as always able to
        // scroll.
        return true;
    }

    /** True when it can scroll forward. */
    default boolean canScrollForward() {
        return true;
    }
}
