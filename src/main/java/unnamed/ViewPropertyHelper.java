package unnamed;

import android.view.View;

/** Accessibility properties of a view (API 28+): screen-reader focusable, pane title and heading. */
public final class ViewPropertyHelper {
    private ViewPropertyHelper() {}

    /**
     * Boxed for callers that keep property values as objects. Every method here needs API 28, so
     * callers check the version first.
     */
    public static Boolean getPrimaryFlag(View view) {
        return view.isScreenReaderFocusable();
    }

    public static void setPrimaryFlag(View view, boolean focusable) {
        view.setScreenReaderFocusable(focusable);
    }

    public static CharSequence getText(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setText(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    public static Boolean getSecondaryFlag(View view) {
        return view.isAccessibilityHeading();
    }

    public static void setSecondaryFlag(View view, boolean heading) {
        view.setAccessibilityHeading(heading);
    }
}
