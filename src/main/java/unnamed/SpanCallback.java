package unnamed;

/** Visited for each emoji span found in a text; getResult gives the text with the spans set. */
public interface SpanCallback {
    /**
     * start and end bound the emoji within text; span carries its metadata.
     */
    boolean handleSpan(CharSequence text, int start, int end, SpanTarget span);

    Object getResult();
}
