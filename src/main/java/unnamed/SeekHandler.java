/*
 * Seek listener for an ElementView whose kind selects the effect. Kind 0 sets the radius while
 * dragging, and kind 1 applies the bar's progress as the layer only when tracking stops. Any other
 * kind sets central Y while dragging. Every kind saves the view's info when tracking stops.
 */
package unnamed;

import android.widget.SeekBar;

public final class SeekHandler implements SeekListener {
	public final int kind;
	public final ElementView view;

	@Override
	public void onProgressChanged(int progress)
	{
		int s = this.kind;
		var view = this.view;
		switch (s) {
			case 0:
				view.setElementRadius(progress);
				break;

				case 1:
				break;

				default:
				view.setElementCentralY(progress);
				break;
			
		}
	}

	private final void setProgress(int progress)
	{
		
	}

	@Override
	public void onStartTrackingTouch()
	{
	}

	private final void onEnd()
	{
	}

	private final void onChange()
	{
	}

	private final void onStart()
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar)
	{
		int s = this.kind;
		ElementView view = this.view;
		switch (s) {
			case 1:
				view.setElementLayer(bar.getProgress());
				view.saveInfo();
				break;

			default:
				view.saveInfo();
				break;
		}
	}

	public SeekHandler(ElementView view,int kind)
	{
		this.kind = kind;
		this.view = view;
	}

}
