package unnamed;

/**
 * A modifier node that contributes semantics (kind bit 8) to its layout node.
 */
public interface SemanticsModifier {
}
