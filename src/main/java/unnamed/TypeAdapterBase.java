package unnamed;

/**
 * An adapter that hands serialization to another adapter, which it exposes.
 */
public abstract class TypeAdapterBase extends TypeAdapter {
    public abstract TypeAdapter getDelegate();
}
