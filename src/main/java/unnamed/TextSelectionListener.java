package unnamed;

import android.widget.TextView;

/** Told which key the user picked on the device page; the key value is the view's tag. */
public interface TextSelectionListener {
    /**
     * The picked key is read from the view's tag.
     */
    void onTextSelected(TextView view);
}
