package unnamed;

/** The restart scope of a restartable composable group: updateScope re-runs its body with a composer and changed flags. */
public final class EventSubscriber {
    /**
     * Null until someone assigns it after construction.
     */
    public Function2 updateScope;
}
