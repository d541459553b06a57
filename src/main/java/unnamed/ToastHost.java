package unnamed;

/** The on-screen host of an input session: shows toasts and recolours the elements. */
public interface ToastHost {
    void showToast(String message);

    /**
     * Recolours the session's elements to match the given scheme.
     */
    void applyAutoColor(ColorScheme scheme);
}
