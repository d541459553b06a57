package unnamed;

/** Makes the span for an emoji's metadata. */
public interface SpanFactory {
    /**
     * The result is typed Object, built from one emoji's id and flags.
     */
    Object createSpan(SpanTarget metadata);
}
