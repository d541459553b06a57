/*
 * Declares the three operations a modifier chain offers: folding over its elements with an
 * accumulator, appending another modifier after this one, and asking whether any element matches a
 * predicate.
 */
package unnamed;

/**
 * A modifier as the Kotlin code sees it: fold (a), then (b) and any (c).
 */
public interface ComposeModifier {
    Object foldIn(kotlin.jvm.functions.Function2 operation, Object initial);

    ComposeModifier then(ComposeModifier other);

    boolean any(kotlin.jvm.functions.Function1 predicate);
}
