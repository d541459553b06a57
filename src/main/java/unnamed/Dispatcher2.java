package unnamed;

/**
 * A default of the animation defaults holder, told apart by kind.
 */
public final class Dispatcher2 {
    public final int kind;

    /**
     * No equals override, so two instances with the same kind are still different objects.
     */
    public Dispatcher2(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Dispatcher2(kind=" + this.kind + ')';
    }
}
