package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A node of a UI tree with ordered children. */
public final class UiNode {
    public static final Object COMPANION = new Object();
    public final ArrayList<UiNode> children = new ArrayList<>();
    public FlushHandle pending;

    public void insertAt(int index, UiNode child) {
        children.add(index, child);
    }

    /** Moves count children from from to to. */
    public void setRange(int from, int to, int count) {
        List<UiNode> moved = new ArrayList<>(children.subList(from, from + count));
        children.subList(from, from + count).clear();
        children.addAll(from > to ? to : to - count, moved);
    }

    public void removeRange(int index, int count) {
        children.subList(index, index + count).clear();
    }

    public void clear() {
        children.clear();
    }

    public void removeAll() {
        children.clear();
    }
}
