package unnamed;

/**
 * Drop-while test of a data store's data flow: drops the state seen when collection began while
 * it is one that the requested read will replace (no data yet, or a failed read).
 */
public final class InitialStateBlock implements Function2 {
    public final Object initial;

    public InitialStateBlock(Object initial) {
        this.initial = initial;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // Only a missing or failed initial state is ever dropped; real data never is.
        boolean replaced = this.initial instanceof ReadFailure || this.initial == NamedPayload.NONE;
        // The test is by identity, so only that exact object is dropped, and once a different
        // value passes, dropping stops.
        return replaced && value == this.initial;
    }
}
