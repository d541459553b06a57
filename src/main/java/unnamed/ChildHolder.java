package unnamed;

/** Holds a child whose value is resolved on demand. */
public class ChildHolder {
    public final Resolver child;

    public ChildHolder(Resolver child) {
        this.child = child;
    }

    /** Produces the child's current value. */
    public interface Resolver {
        /**
         * Called whenever a value is needed; ChildHolder keeps no result.
         */
        Object resolve();
    }
}
