package unnamed;

/** A component's dependency on a key: type 1 required, 2 set (may be empty), 0 optional. */
public final class Dependency {
    public final ServiceKey key;
    public final int type;

    public Dependency(ServiceKey key, int type) {
        this.key = key;
        this.type = type;
    }

    @Override
    public String toString() {
        // Any type other than 0 and 1 prints as "set".
        return "Dependency{anInterface=" + key + ", type=" + (type == 1 ? "required" : type == 0 ? "optional" : "set") + "}";
    }
}
