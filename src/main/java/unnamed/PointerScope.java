package unnamed;

import java.util.List;

/** The scope a gesture detector reads pointer events in; awaitPointerEvent returns COROUTINE_SUSPENDED until the next event's changes arrive. */
public interface PointerScope {
    /**
     * pass selects which dispatch pass the changes are read in.
     */
    Object awaitPointerEvent(EventPass pass, kotlin.coroutines.Continuation<? super List<PointerChange>> continuation);
}
