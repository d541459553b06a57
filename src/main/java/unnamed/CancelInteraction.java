package unnamed;

/**
 * A press that was cancelled before it was released: press is the interaction it ends.
 */
public final class CancelInteraction implements Interaction {
    /**
     * The same press that began it, so the two can be matched.
     */
    public final LongValue press;

    public CancelInteraction(LongValue press) {
        this.press = press;
    }
}
