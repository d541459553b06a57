package unnamed;

public final class NonNullValueClassSaver {
    public final Object first;
    public final Object second;

    public NonNullValueClassSaver(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
