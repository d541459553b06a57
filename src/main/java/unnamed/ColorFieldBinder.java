package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.limelight.binding.input.advance_setting.superpage.ElementEditText;
import com.limelight.thor.cyberpalm.R;

import java.util.Locale;

/** The colour fields of an element's edit page. */
public final class ColorFieldBinder {
    private ColorFieldBinder() {
    }

    /**
     * Shows the colour as #AARRGGBB in the field; each valid edit is applied and saved, a malformed one is refused with an error.
     */
    public static void bindColorEditor(final Element owner, ElementEditText text, IntGetter getter, final IntSetter setter) {
        // %08X shows all eight digits, alpha first, so opaque red reads #FFFF0000.
        text.setText(String.format(Locale.ROOT, "#%08X", getter.get()));
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (value.startsWith("#")) {
                    value = value.substring(1);
                }
                // Six digits mean RGB and eight mean ARGB; any other length sets the error and
                // leaves the colour unchanged.
                if (value.length() != 6 && value.length() != 8) {
                    text.setError(text.getContext().getString(R.string.page_element_color_invalid));
                    return;
                }
                long parsed;
                try {
                    // Parsing as a long keeps eight-digit values above 0x7FFFFFFF in range; the
                    // int cast then restores the sign.
                    parsed = Long.parseLong(value, 16);
                } catch (NumberFormatException e) {
                    text.setError(text.getContext().getString(R.string.page_element_color_invalid));
                    return;
                }
                // Six digits get full alpha: FF8800 becomes 0xFFFF8800.
                int color = value.length() == 6 ? (int) (parsed | 0xFF000000L) : (int) parsed;
                setter.accept(color);
                // Every valid edit is saved, not only the last one.
                owner.saveInfo();
            }
        });
    }
}
