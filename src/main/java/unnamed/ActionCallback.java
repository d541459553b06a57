package unnamed;

/**
 * An action run when a page button or menu entry is chosen.
 */
public interface ActionCallback {
    void onAction();
}
