package unnamed;

/**
 * A modifier as the Kotlin code sees it: fold (a), then (b) and any (c).
 */
public interface ComposeModifier {
    Object a(kotlin.jvm.functions.Function2 operation, Object initial);

    ComposeModifier b(ComposeModifier other);

    boolean c(kotlin.jvm.functions.Function1 predicate);
}
