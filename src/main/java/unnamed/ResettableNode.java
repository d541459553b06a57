package unnamed;

/** A node whose cached value is dropped before it is reset, its change announced and it is updated. */
public abstract class ResettableNode {
    /**
     * Holds the last computed value until the next reset drops it.
     */
    public Object cachedValue;

    public abstract void reset();

    public abstract void notifyChanged();

    public abstract void update();
}
