package unnamed;

/** Told once whether the emoji metadata load succeeded or failed. */
public abstract class LoadCallback {
    /**
     * Called when the load succeeded; onFailed is called otherwise.
     */
    public abstract void onLoaded();

    public abstract void onFailed();
}
