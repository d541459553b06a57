package unnamed;

/** A node that reads modifier locals and is told when one of them changed. */
public abstract class ConsumerNode extends AttachedNode {
    public final java.util.Set<LocalKey> readKeys = new java.util.HashSet<>();

    public abstract void onUpdated();
}
