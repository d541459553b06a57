package unnamed;

/** Extra values handed to a view-model factory. */
public abstract class Extras {
    public final java.util.Map<Object, Object> values = new java.util.LinkedHashMap<>();

    public Object get(Object key) {
        return this.values.get(key);
    }
}
