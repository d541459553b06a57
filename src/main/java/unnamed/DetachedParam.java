package unnamed;

/** Parameter handed to a detached owner. */
public interface DetachedParam {
}
