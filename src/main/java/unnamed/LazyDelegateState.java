package unnamed;

/** A delegated value read through its source once it is set. */
public class LazyDelegateState {
    public final Source source;
    public Object value;

    public LazyDelegateState(Source source) {
        this.source = source;
    }

    public interface Source {
        /**
         * Receives the state itself and the value to read through.
         */
        Object read(LazyDelegateState state, Object value);
    }
}
