package unnamed;

/** Owner of a node that has been detached from its layout. */
public interface DetachedOwner {
}
