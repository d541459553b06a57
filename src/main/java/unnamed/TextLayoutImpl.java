package unnamed;


/** A rectangular outline. */
public final class TextLayoutImpl extends TextLayout {
    public final FloatRect rect;

    public TextLayoutImpl(FloatRect rect) {
        // The rectangle is kept as given in a final field.
        this.rect = rect;
    }
}
