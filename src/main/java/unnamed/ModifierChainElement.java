package unnamed;

/**
 * A single element of a Kotlin-side modifier chain.
 */
public interface ModifierChainElement extends ComposeModifier {
}
