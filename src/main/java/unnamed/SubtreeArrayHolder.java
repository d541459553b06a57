/*
 * Implements PrecomputeBase and only holds a mutable array of PrecomputedEntry values named
 * subtrees.
 */
package unnamed;

public final class SubtreeArrayHolder implements PrecomputeBase {
    public PrecomputedEntry[] subtrees;
}
