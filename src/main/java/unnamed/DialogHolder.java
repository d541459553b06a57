package unnamed;

/**
 * Keeps the dialog currently shown, so a later action can dismiss it.
 */
public final class DialogHolder {
    /**
     * Null until a dialog is kept. It is typed Object, so callers cast.
     */
    public Object dialog;
}
