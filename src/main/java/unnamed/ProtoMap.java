package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A read-only copy of a map; its entries are ProtoEntry and its iterators refuse removal. */
public final class ProtoMap extends AbstractMap {
    public final List<ProtoEntry> entries = new ArrayList<>();

    /**
     * Copies the entries once, so later changes to source are not seen.
     */
    public ProtoMap(Map source) {
        for (Object e : source.entrySet()) {
            entries.add(new ProtoEntry(((Map.Entry) e).getKey(), ((Map.Entry) e).getValue()));
        }
    }

    @Override
    public Set entrySet() {
        // Each call gives a new view over the copied entries; its iterator refuses removal.
        return new AbstractSet() {
            @Override
            public Iterator iterator() { return new ProtoMapIterator(ProtoMap.this); }

            @Override
            public int size() { return entries.size(); }
        };
    }
}
