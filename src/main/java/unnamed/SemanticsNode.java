package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The semantics properties of one layout node and how it merges its descendants. */
public final class SemanticsNode {
    public ScatterTable props = new ScatterTable();
    public boolean mergingDescendants;
    public boolean clearingSemantics;

    public void set(SemanticsKey key, Object value) {
        props.put(key, value);
    }

    /**
     * Flags and entries go into a new table, but the values themselves, lists included, are shared
     * with this node.
     */
    public SemanticsNode copy() {
        SemanticsNode copy = new SemanticsNode();
        copy.mergingDescendants = mergingDescendants;
        copy.clearingSemantics = clearingSemantics;
        props.forEach(copy.props::put);
        return copy;
    }

    /** Takes over the child's properties: lists (texts, descriptions) are appended, others kept when set. */
    public void mergeChild(SemanticsNode child) {
        child.props.forEach((key, value) -> {
            Object own = props.get(key);
            // A new list is built so that neither node's list changes. For example, own ["a"] and
            // child ["b"] give ["a", "b"].
            if (own instanceof List && value instanceof List) {
                List<Object> joined = new ArrayList<>((List<?>) own);
                joined.addAll((List<?>) value);
                props.put(key, joined);
            } else if (!props.containsKey(key)) {
                props.put(key, value);
            }
        });
    }
}
