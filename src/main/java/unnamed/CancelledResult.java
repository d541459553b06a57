package unnamed;

/** Final state marker of a cancelled computation; state holders compare against it with instanceof. */
public final class CancelledResult {
}
