package unnamed;

/** Marks the merged singletons that stand for a fixed state or policy object. */
public interface SocketAdapter2 {
}
