package unnamed;

import java.util.List;

/** A list of keyed entries. */
public class EntryList {
    public final List<Object> entries;

    public EntryList(List<Object> entries) {
        // The list is stored as passed, not copied, so later changes to it show here.
        this.entries = entries;
    }
}
