package unnamed;

/** A text with one "%s" slot that a resolver fills with a value. */
public final class Template {
    public final String text;

    public Template(String text) {
        // The text is kept as given; nothing checks that it contains a %s slot.
        this.text = text;
    }
}
