package unnamed;

import java.util.Set;

/** Emoji processor built once the metadata is loaded: metadata, span factory, glyph checker and excluded sequences. */
public final class ContentProcessor {
    public final XofHasher metadata;
    public final Object spanFactory;
    public final Object glyphChecker;
    public final Set exclusions;

    /**
     * Stores the references as passed, so later changes to the exclusions set are seen here.
     */
    public ContentProcessor(XofHasher metadata, Object spanFactory, Object glyphChecker, Set exclusions) {
        this.metadata = metadata;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.exclusions = exclusions;
    }
}
