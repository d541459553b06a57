package unnamed;

import java.util.Objects;

/** One started preview load: its key, a unique token and the adapter generation it was started in. */
public final class RequestKey {
    public final ImageCacheKey key;
    public final long token;
    public final long generation;

    public RequestKey(ImageCacheKey key, long token, long generation) {
        this.key = key;
        this.token = token;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestKey)) {
            return false;
        }
        RequestKey request = (RequestKey) other;
        // The cheap long comparisons come before the key's equals; all three fields must match.
        return token == request.token && generation == request.generation && key.equals(request.key);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys hash alike.
        return Objects.hash(key, token, generation);
    }
}
