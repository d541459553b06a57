package unnamed;

import java.util.ArrayList;

/**
 * Repeated field of objects (strings, messages, boxed numbers).
 */
public final class ProtobufList extends AbstractProtoList {
    /**
     * A shared empty list, frozen at class load so no caller can add to it.
     */
    public static final ProtobufList EMPTY_LIST = new ProtobufList(new ArrayList(0));

    static {
        EMPTY_LIST.makeImmutable();
    }

    private final ArrayList elements;

    private ProtobufList(ArrayList elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        // No index check of its own: ArrayList throws for a bad index.
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        modCount++;
        return elements.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        // modCount rises only after a successful add, so a bad index leaves it unchanged.
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        modCount++;
        return elements.remove(index);
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is refused.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        // The capacity only reserves room; the copy has the same size as this list.
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(elements);
        return new ProtobufList(copy);
    }
}
