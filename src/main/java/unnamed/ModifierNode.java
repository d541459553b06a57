package unnamed;

/**
 * A modifier node that reads composition locals through its layout node (see
 * DialogStyleUtil.readCompositionLocal); implementers extend DelegatingNode2.
 */
public interface ModifierNode {
}
