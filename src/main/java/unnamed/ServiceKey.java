package unnamed;

import java.util.Objects;

/** A service type, optionally qualified by a marker annotation (e.g. the executor kinds). */
public final class ServiceKey {
    public final Class qualifier;
    public final Class type;

    /**
     * qualifier may be null for an unqualified key; type may not.
     */
    public ServiceKey(Class qualifier, Class type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.qualifier = qualifier;
        this.type = type;
    }

    public static ServiceKey of(Class type) {
        return new ServiceKey(null, type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceKey)) {
            return false;
        }
        ServiceKey other = (ServiceKey) o;
        // A null qualifier equals only another null qualifier, so of(X) and a qualified X are
        // different keys.
        return type.equals(other.type) && Objects.equals(qualifier, other.qualifier);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: both type and qualifier feed the hash, and a null qualifier adds
        // 0.
        return type.hashCode() * 31 + (qualifier == null ? 0 : qualifier.hashCode());
    }

    @Override
    public String toString() {
        return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
