package unnamed;

/** Key parameters that belong to a parameter set (params). */
public abstract class BlockBase extends Key2 {
    public final Object params;

    /**
     * params is kept as given and is not checked.
     */
    protected BlockBase(Object params, boolean isPrivate) {
        super(isPrivate);
        this.params = params;
    }
}
