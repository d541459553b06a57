package unnamed;

/** A map whose entries are reached by index, walked by IndexedIterator. */
public interface IndexedList {
    int size();

    Object getKey(int index);

    Object getValue(int index);

    Object removeAt(int index);
}
