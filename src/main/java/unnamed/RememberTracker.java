package unnamed;

/**
 * Collects the remembered values that enter or leave the composition while changes are applied.
 */
public interface RememberTracker {
}
