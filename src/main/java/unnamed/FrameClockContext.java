/*
 * Lets a frame clock travel in a coroutine context: Element stores the clock under the shared KEY,
 * and getMonotonicFrameClock fetches it back by that key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/** The frame clock of a kotlin coroutine context, carried there by a FrameClockContext.Element. */
public final class FrameClockContext {
    private FrameClockContext() {
    }

    /**
     * A single instance shared by the element and the lookup, since context lookups match on this
     * key.
     */
    public static final kotlin.coroutines.CoroutineContext.Key<Element> KEY = new kotlin.coroutines.CoroutineContext.Key<Element>() {
    };

    /** Wraps a FrameClock so it can be added to a kotlin coroutine context. */
    public static final class Element extends AbstractCoroutineContextElement {
        public final FrameClock clock;

        public Element(FrameClock clock) {
            super(KEY);
            // A null clock throws here, so an element always carries a clock.
            if (clock == null) {
                throw new NullPointerException("clock");
            }
            this.clock = clock;
        }
    }

    /** The context's frame clock; throws IllegalStateException when the context has none. */
    public static FrameClock getMonotonicFrameClock(kotlin.coroutines.CoroutineContext context) {
        Element element = context.get(KEY);
        if (element == null) {
            throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        }
        return element.clock;
    }
}
