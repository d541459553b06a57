package unnamed;

/**
 * An interaction that ends an earlier one (a release): handlers check for it with instanceof.
 */
public interface ValueSource extends Interaction {
}
