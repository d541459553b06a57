package unnamed;

/** Tag of a card's preview view: the key it shows, the load it waits for, the OS icon to fall back to, and whether a bitmap is set. */
public final class ImageTag {
    public final ImageCacheKey key;
    public final RequestKey request;
    public final OsType fallback;
    public final boolean hasBitmap;

    public ImageTag(ImageCacheKey key, RequestKey request, OsType fallback, boolean hasBitmap) {
        this.key = key;
        this.request = request;
        this.fallback = fallback;
        this.hasBitmap = hasBitmap;
    }

    /** The tag after its load finished: no load pending any more, with or without a bitmap. */
    public static ImageTag withLoaded(ImageTag tag, boolean hasBitmap) {
        // Key and fallback carry over; the request is cleared, so the tag no longer waits on any
        // load.
        return new ImageTag(tag.key, null, tag.fallback, hasBitmap);
    }
}
