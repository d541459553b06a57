package unnamed;

import android.widget.TextView;

/** Told which text view of a picker list was picked. */
public interface PickedTextViewListener {
    void onTextViewPicked(TextView view);
}
