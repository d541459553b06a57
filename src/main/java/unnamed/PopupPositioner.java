package unnamed;

import android.widget.ListAdapter;

/** The popup a spinner shows its choices in. */
public interface PopupPositioner {
    CharSequence getPrompt();

    void setAdapter(ListAdapter adapter);

    void setHorizontalOffset(int offset);

    void setPromptText(CharSequence prompt);

    /**
     * Shows the popup laid out with the spinner's text direction and alignment.
     */
    void show(int textDirection, int textAlignment);
}
