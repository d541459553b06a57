package unnamed;

import java.util.List;

/** A function of a list index; kind 0 gives the list's item at that index. */
public final class IndexedListFunction implements Callback {
    public final int kind;
    public final List items;

    public IndexedListFunction(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke(Object arg) {
        // Any Number is truncated to int, so 2.7 selects index 2; out of range throws.
        int index = ((Number) arg).intValue();
        switch (kind) {
            case 0:
                return items.get(index);
            default:
                throw new IllegalStateException("Unknown index function kind " + kind);
        }
    }
}
