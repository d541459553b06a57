package com.limelight.binding.input.advance_setting.superpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the on-screen control editor pages.
 */
public class ElementEditText extends EditText {
    /**
     * flags
     */
    public static int flags;

    public ElementEditText(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one Android's layout inflater calls when this view is
     * declared in XML.
     */
    public ElementEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
