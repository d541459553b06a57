package unnamed;

/** The span set over an emoji's characters, carrying its metadata. */
public final class MetadataSpan {
    public final SpanTarget metadata;

    public MetadataSpan(SpanTarget metadata) {
        // A span always carries metadata, so a null one fails here.
        if (metadata == null) {
            throw new NullPointerException("metadata");
        }
        this.metadata = metadata;
    }
}
