package unnamed;

/**
 * Animator of one float value; animate moves it to the target and reports the new value.
 */
public class FloatAnimator {
    public float value;

    public void animate(float targetValue, ValueCallback callback) {
        // Jumps straight to the target with no values in between. The callback may be null.
        value = targetValue;
        if (callback != null) {
            callback.accept(Float.valueOf(targetValue));
        }
    }
}
