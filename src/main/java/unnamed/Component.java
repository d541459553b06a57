package unnamed;

/**
 * A measurement component, created with its host's parameters.
 */
public abstract class Component {
    public final ComponentParams params;

    public Component(ComponentParams params) {
        // params is stored by reference, so components made with the same params share its
        // counters.
        this.params = params;
    }
}
