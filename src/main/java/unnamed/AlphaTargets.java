package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Two drawables faded together, and the view that shows them. */
public final class AlphaTargets {
    public final Drawable first;
    public final Drawable second;
    public final View view;

    /**
     * The three references are stored exactly as passed in.
     */
    public AlphaTargets(Drawable first, Drawable second, View view) {
        this.first = first;
        this.second = second;
        this.view = view;
    }
}
