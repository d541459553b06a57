package unnamed;

/** A node that performs its action when invoked. */
public interface ActionNode {
    void perform();
}
