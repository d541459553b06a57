package unnamed;

import com.limelight.binding.input.advance_setting.superpage.ElementEditText;

/** A button element with the edit field that shows its value. */
public final class EditHolder {
    public final ElementEditText editText;
    public final ButtonElement element;

    /**
     * Neither argument is checked; both references are fixed from here on.
     */
    public EditHolder(ElementEditText editText, ButtonElement element) {
        this.editText = editText;
        this.element = element;
    }
}
