/*
 * List interface that adds raw-list access, indexed lookup, copying and ByteBlock appends.
 */
package unnamed;

import java.util.List;

public interface TypedList
extends List {
    public List asList();

    public Object getEntry(int index);

    public TypedList copy();

    public void addEntry(ByteBlock entry);
}
