/*
 * Final LiteMessageBuilder subclass that only passes a GeneratedMessage to its superclass
 * constructor.
 */
package unnamed;

public final class LiteWrapper extends LiteMessageBuilder {

    public LiteWrapper(GeneratedMessage lite) {
        super(lite);
    }
}
