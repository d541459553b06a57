package unnamed;

/** Maps a semantics role kind to the Android widget class reported for it. */
public final class BitLengthUtils {
    private BitLengthUtils() {}

    /**
     * Kind 4 and any unlisted kind have no widget class and yield null.
     */
    public static String getWidgetClassName(int roleKind) {
        switch (roleKind) {
            case 0: return "android.widget.Button";
            case 1: return "android.widget.CheckBox";
            case 2: return "android.widget.Switch";
            case 3: return "android.widget.RadioButton";
            case 5: return "android.widget.ImageView";
            case 6: return "android.widget.Spinner";
            default: return null;
        }
    }
}
