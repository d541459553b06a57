package unnamed;

/** A dependency of a component: kind 0 optional, 1 required, 2 set; count 0 direct, 1 provider, 2 deferred. */
public final class Requirement {
    public final ComponentType type;
    public final int kind;
    public final int count;

    /**
     * kind and count are stored as given; no range check happens here.
     */
    public Requirement(ComponentType type, int kind, int count) {
        this.type = type;
        this.kind = kind;
        this.count = count;
    }
}
