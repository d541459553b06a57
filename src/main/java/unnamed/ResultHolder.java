package unnamed;

/**
 * Press state of a clickable component: whether it is enabled, its interaction source (null when
 * interactions are not reported), and the press emitted for the gesture in progress, if any.
 */
public class ResultHolder {
    public boolean enabled = true;
    public RetryPolicy interactionSource;
    /**
     * Null while no press is in progress.
     */
    public LongValue pendingValue;
}
