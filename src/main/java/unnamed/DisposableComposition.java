package unnamed;

/**
 * A composition that shows the given content until it is disposed.
 */
public interface DisposableComposition {
    void setContent(ComposableContent content);

    void dispose();
}
