package unnamed;

public final class NamedPayload {
    public NamedValue label;
    public PayloadValue payload;

    @Override
    public final String toString() {
        return this.label.name;
    }
}
