package unnamed;

/**
 * Holds the animator that a value animation runs on.
 */
public interface AnimatorSource {
    /**
     * The animator is returned as Object, so its type is not fixed here.
     */
    Object getAnimator();
}
