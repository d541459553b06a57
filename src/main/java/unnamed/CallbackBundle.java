package unnamed;

/** Three related objects handed on together; kind tells which use. */
public final class CallbackBundle {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Nothing here checks that the three objects fit kind.
     */
    public final int kind;

    public CallbackBundle(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
