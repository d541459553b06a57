package unnamed;

/**
 * The interaction source of a pressable component: retry hands an interaction (press, release,
 * cancel) on to whoever observes the source.
 */
public interface RetryPolicy {
    void retry(Interaction interaction);
}
