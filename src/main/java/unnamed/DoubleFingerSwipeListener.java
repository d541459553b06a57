package unnamed;

/**
 * Told when the user swipes a super page with two fingers.
 */
public interface DoubleFingerSwipeListener {
    void onDoubleFingerSwipe();
}
