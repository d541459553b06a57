package unnamed;

/** A node that can hand out an anchor value. */
public interface NodeSource {
}
