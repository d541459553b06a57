package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the saved-state handles of one owner, by key. */
public final class SavedStateVm {
    /**
     * LinkedHashMap keeps the handles in the order their keys were first added.
     */
    public final Map<String, Object> handles = new LinkedHashMap<>();
}
