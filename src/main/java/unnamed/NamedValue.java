package unnamed;

public class NamedValue {
    /**
     * The name is stored as given; null is not rejected.
     */
    public final String name;

    public NamedValue(String name) {
        this.name = name;
    }
}
