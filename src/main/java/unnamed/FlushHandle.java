package unnamed;

/** Work pending on a node. */
public interface FlushHandle {
}
