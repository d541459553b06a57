package unnamed;

/**
 * What declares callables: a class or a file facade.
 */
public interface KDeclarationContainer {
}
