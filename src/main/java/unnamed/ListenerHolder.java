package unnamed;

/**
 * Listener holder for supported listener types
 */
public abstract class ListenerHolder {

    public SingleArgFunction listener;

    /**
     * Returns the listener to notify, or null if there is none.
     */
    public SingleArgFunction getListener() {
        return listener;
    }

    /**
     * The holder passes itself to the listener, so the listener gets the holder's current state.
     */
    public final void notifyListener() {
        SingleArgFunction localListener = getListener();
        // Nothing to notify when no listener is set
        if (localListener != null) {
            localListener.apply(this);
        }
    }

    /**
     * Passing null clears the listener, and later notifyListener calls then do nothing.
     */
    public void setListener(SingleArgFunction listener) {
        this.listener = listener;
    }

    /**
     * abstract method to be provided with holder specific handling
     */
    public abstract void handle(DrawScope drawScope);
}
