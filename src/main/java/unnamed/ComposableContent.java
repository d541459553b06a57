package unnamed;

/**
 * Composable content: invoked with the composer and the changed flags.
 */
public interface ComposableContent extends Function2 {
}
