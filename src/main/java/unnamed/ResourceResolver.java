package unnamed;

/** Resolves font resources through a cache, applying the user's weight adjustment. */
public final class ResourceResolver {
    public final ResourceCache cache;
    public final WeightAdjustment weightAdjustment;

    /**
     * cache and weightAdjustment are stored unchanged for later font lookups.
     */
    public ResourceResolver(ResourceCache cache, WeightAdjustment weightAdjustment) {
        this.cache = cache;
        this.weightAdjustment = weightAdjustment;
    }
}
