package unnamed;

import android.view.View;

/** Text input bound to the view that receives the input connection. */
public class TextInputService {
    public final View view;

    public TextInputService(View view) {
        // Bound to one view for its whole lifetime.
        this.view = view;
    }
}
