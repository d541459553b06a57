package unnamed;

import android.view.View;

/** The view's accessibility state description (API 30+). */
public final class ViewTextHelper {
    private ViewTextHelper() {}

    /**
     * Both calls need API 30; callers check the version first.
     */
    public static CharSequence getText(View view) {
        return view.getStateDescription();
    }

    public static void setText(View view, CharSequence description) {
        view.setStateDescription(description);
    }
}
