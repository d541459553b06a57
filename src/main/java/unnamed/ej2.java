package unnamed;

import android.widget.TextView;

/** Told which text view of a picker list was picked. */
public interface ej2 {
    /**
     * Gets the picked view itself, not its text or position.
     */
    void c(TextView view);
}
