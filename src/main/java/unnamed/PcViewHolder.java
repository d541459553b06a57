/*
 * Holds a single PcView reference, fixed when constructed.
 */
package unnamed;

import com.limelight.PcView;

public final class PcViewHolder {

    public final PcView pcView;

	public PcViewHolder(PcView pcView)
	{
		this.pcView = pcView;
	}
}
