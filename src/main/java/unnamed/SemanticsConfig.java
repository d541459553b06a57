package unnamed;

/** A layout node's semantics settings: its properties and whether autofill skips it. */
public final class SemanticsConfig {
    public SemanticsNode node;
    public boolean noAutofill;

    public boolean isNoAutofill() {
        return noAutofill;
    }
}
