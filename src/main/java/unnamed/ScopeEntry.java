package unnamed;

/** A scope recorded for a layout; dirty when it must run again. */
public final class ScopeEntry {
    public boolean dirty;
}
