/*
 * Handles the checked state of one of two switches on an ElementView, chosen by mode: mode 0
 * drives the mask flag, and any other mode drives exclusiveMode. Checking either side hides link
 * and, if the other setting was on, clears it and unchecks the other switch through toggle, so one
 * check never leaves both settings on. Both paths end with owner.updateState(), after onChange
 * where that runs.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * @see android.widget.CompoundButton.OnCheckedChangeListener
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	public CheckedChangeHandler(final ElementView owner, final View link, final Switch toggle, final Runnable2 onChange, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.link = link;
		this.toggle = toggle;
		this.onChange = onChange;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean maskChecked) {
		switch (mode) {
			case 0: {
				this.owner.maskEnabled = maskChecked;
				this.link.setVisibility(maskChecked ? View.GONE : View.VISIBLE);
				if (maskChecked) {
					// Keeps only the first saved value, so a repeated check doesn't overwrite the
					// original with the blanked empty string.
					if (this.owner.savedValue == null) {
						this.owner.savedValue = this.owner.elementValue;
					}
					this.owner.setElementValue("");
				} else if (this.owner.savedValue != null) {
					this.owner.setElementValue(this.owner.savedValue);
					this.owner.savedValue = null;
				}
				if (maskChecked && this.owner.exclusiveMode == 1) {
					this.owner.exclusiveMode = 0;
					this.toggle.setChecked(false);
				}
				this.onChange.run();
				this.owner.updateState();
			}
			break;
			default: {
				this.owner.exclusiveMode = maskChecked ? 1 : 0;
				this.link.setVisibility(maskChecked ? View.GONE : View.VISIBLE);
				// In this mode onChange runs only when the mask is actually cleared; unchecking
				// never calls it.
				if (maskChecked && this.owner.maskEnabled) {
					this.owner.maskEnabled = false;
					this.toggle.setChecked(false);
					this.onChange.run();
				}
				this.owner.updateState();
			}
			break;
		}
	}

	public final int mode;
	public final ElementView owner;
	public final View link;
	public final Switch toggle;
	public final Runnable2 onChange;
}
