package unnamed;

/**
 * A named payload encoding, e.g. "proto" or "json".
 */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        // name is never null, so equals and hashCode use it directly.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static PayloadEncoding of(String name) {
        return new PayloadEncoding(name);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof PayloadEncoding && name.equals(((PayloadEncoding) o).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, consistent with equals. The XOR only mixes in a constant.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
