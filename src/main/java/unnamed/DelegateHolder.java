package unnamed;

/**
 * Holds the delegate a delegated property reads its value from.
 */
public final class DelegateHolder {
    public final Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        /**
         * Read on each access, so the property follows the delegate's current value.
         */
        Object currentValue();
    }
}
