package unnamed;

/** Key parameters with an encoding of their own. */
public abstract class RecordBase extends Key2 implements Encodable {
    /**
     * isPrivate goes straight to Key2; subclasses fix it at construction.
     */
    protected RecordBase(boolean isPrivate) {
        super(isPrivate);
    }
}
