package unnamed;

/** An asymmetric key's parameters, public or private. */
public abstract class Key2 implements EncodeInput {
    /**
     * Set once at construction; a key cannot change between public and private.
     */
    public final boolean isPrivate;

    protected Key2(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public final boolean isPrivate() {
        return isPrivate;
    }
}
