package unnamed;

/** What runs when a press starts at (x, y); it may suspend (returning COROUTINE_SUSPENDED) and await the press's release or cancellation in the PressScope. */
public interface PressHandler {
    /**
     * x and y are where the pointer went down.
     */
    Object onPress(PressScope scope, float x, float y, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
