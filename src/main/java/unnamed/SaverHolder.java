package unnamed;

/** A saver: save turns a value into something storable, restore turns that back. */
public final class SaverHolder {
    public final UnaryFunction save;
    public final UnaryFunction restore;

    /**
     * Neither function is checked here; the holder only stores them.
     */
    public SaverHolder(UnaryFunction save, UnaryFunction restore) {
        this.save = save;
        this.restore = restore;
    }
}
