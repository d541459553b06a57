package unnamed;

public final class LiteWrapper extends MessageBuilderBase {

    public LiteWrapper(LiteMessage lite) {
        super(lite);
    }
}
