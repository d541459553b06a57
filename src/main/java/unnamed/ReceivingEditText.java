package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An edit field that takes content (images, files) committed by the input method. */
public class ReceivingEditText extends EditText {
    public ReceivingEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so it must stay for use in XML.
     */
    public ReceivingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
