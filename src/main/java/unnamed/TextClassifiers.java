/*
 * Looks up the text classifier for a TextView's context.
 */
package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifiers {
    public static TextClassifier getTextClassifier(TextView view) {
        Context context = view.getContext();

        TextClassificationManager tcManager = context.getSystemService(TextClassificationManager.class);
        // Falls back to the no-op classifier when the context provides no
        // TextClassificationManager.
        return tcManager != null ? tcManager.getTextClassifier() : TextClassifier.NO_OP;
    }
}
