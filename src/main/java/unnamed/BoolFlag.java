package unnamed;

/** A mutable boolean cell shared between a lambda and its creator (Kotlin's Ref.BooleanRef). */
public final class BoolFlag {
    public boolean element;

    @Override
    public String toString() {
        // Prints the flag's value alone, "true" or "false".
        return String.valueOf(element);
    }
}
