package unnamed;

/** The binding of an empty key ("null") or of a broken group reference: it sends nothing. */
public final class NoOpHandler implements KeyBinding {
    /**
     * Neither callback reads reason, and both do nothing whatever input they get.
     */
    public final int reason;

    public NoOpHandler(int reason) {
        this.reason = reason;
    }

    @Override
    public void onToggle(boolean down) {
    }

    @Override
    public void onRangeChanged(int x, int y) {
    }
}
