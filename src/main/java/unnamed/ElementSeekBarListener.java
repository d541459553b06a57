/*
 * Seek bar listener that edits one setting of an ElementType30, picked by kind, and saves it when
 * the drag ends.
 */
package unnamed;

import android.widget.SeekBar;

// kind 0 sets the layer, 1 the central X, 2 the dead zone radius, otherwise the thickness
public final class ElementSeekBarListener implements SeekListener
{
	public final ElementType30 apiModule;

	public final int kind;

	public ElementSeekBarListener(ElementType30 layoutProvider, int kind) {
		this.kind = kind;
		this.apiModule = layoutProvider;
	}

	// Unused no-op handlers
	private final void noOpProgress(int progress) {}

	private final void noOpStart() {}

	private final void noOpStop() {}

	private final void noOpChange() {}

	private final void noOpCommit() {}

	@Override
	public final void onStartTrackingTouch() {
		// Reads kind but does nothing with it when a drag starts.
		int kind = this.kind;
	}

	@Override
	public final void onProgressChanged(int value) {
		ElementType30 apiModule = this.apiModule;
		switch (this.kind) {
			case 0:
				break;
			case 1:
				apiModule.setElementCentralX(value);
				break;
			case 2:
				apiModule.setElementDeadZoneRadius(value);
				return;
			default:
				apiModule.setElementThick(value);
				return;
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		ElementType30 apiModule = this.apiModule;
		switch (this.kind) {
			case 0:
				apiModule.setElementLayer(seekBar.getProgress());
				apiModule.saveInfo();
				return;
			case 1:
				apiModule.saveInfo();
				return;
			case 2:
				apiModule.saveInfo();
				return;
			default:
				apiModule.saveInfo();
				return;
		}
	}
}
