package unnamed;

/** A store owner that supplies default creation extras. */
public interface DefaultsProvider {
    /**
     * The extras used when creation is given none of its own.
     */
    Extras defaultExtras();
}
