package unnamed;

/** Holds the saved-state handles of one owner, by key. */
public final class SavedStateVm {
    public final java.util.Map<String, Object> handles = new java.util.LinkedHashMap<>();
}
