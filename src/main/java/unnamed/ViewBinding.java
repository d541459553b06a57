package unnamed;

/** Padding taken from a view's window insets (pixels), read through the insets' states. */
public final class ViewBinding {
    public final ViewHandle insets;

    public ViewBinding(ViewHandle insets) {
        this.insets = insets;
    }

    public final int getLeft() {
        return (Integer) this.insets.left.getValue();
    }

    public final int getTop() {
        return (Integer) this.insets.top.getValue();
    }

    public final int getRight() {
        return (Integer) this.insets.right.getValue();
    }

    public final int getBottom() {
        return (Integer) this.insets.bottom.getValue();
    }
}
