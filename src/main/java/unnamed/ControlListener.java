package unnamed;

/** A tree applier (down, up, insert, move, remove, clear, apply) and a progress target. */
public interface ControlListener {
    void setItem(int index, Object instance);

    void push(Object node);

    void pop();

    void popAll();

    void onInsert(int index, Object instance);

    void onRange(int from, int to, int count);

    void onPair(int index, int count);

    void apply(BinaryAction action, Object value);

    Object getValue3();

    /**
     * Unlike the other methods, this one belongs to the progress target.
     */
    void runOnUi(int progress);
}
