package unnamed;

/** The receiver of a flow row's content lambda. */
public interface FlowRowContentScope {
}
