package unnamed;

/**
 * A modifier as the Kotlin code sees it: fold (a), then (b) and any (c).
 */
public interface ff2 {
    /**
     * Folds operation over the elements, starting from initial.
     */
    Object a(kotlin.jvm.functions.Function2 operation, Object initial);

    /**
     * Chains other after this modifier.
     */
    ff2 b(ff2 other);

    /**
     * True when predicate holds for any element.
     */
    boolean c(kotlin.jvm.functions.Function1 predicate);
}
