package unnamed;

/** Holds a container's edge effects once they have been created. */
public final class EdgeEffectHolder {
    /**
     * Created together with the holder; all four edges start as null.
     */
    public final EdgeEffects effects = new EdgeEffects();
}
