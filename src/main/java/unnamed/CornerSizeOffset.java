/*
 * Corner size that adds a fixed offset to a delegate's size and clamps the sum at zero; nested
 * offsets collapse into one at construction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class CornerSizeOffset implements CornerSizeProvider
{
	public final CornerSizeProvider delegate;

	public final float offset;

	public CornerSizeOffset(float offset, CornerSizeProvider delegate) {
		// Flatten nested offsets into a single one
		while (delegate instanceof CornerSizeOffset) {
			// Example: offset 2 around offset 3 around P becomes offset 5 directly around P.
			offset += ((CornerSizeOffset) delegate).offset;
			delegate = ((CornerSizeOffset) delegate).delegate;
		}
		this.delegate = delegate;
		this.offset = offset;
	}

	@Override
	public final float getCornerSize(RectF bounds) {
		// Example: a delegate size of 4 with offset -6 gives max(0, -2) = 0.
		return Math.max(0.0F, this.delegate.getCornerSize(bounds) + this.offset);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CornerSizeOffset)) {
			return false;
		}
		CornerSizeOffset bt = (CornerSizeOffset) obj;
		return this.delegate.equals(bt.delegate) && this.offset == bt.offset;
	}

	@Override
	public final int hashCode() {
		Float f = this.offset;
		return Arrays.hashCode(new Object[]{this.delegate, f});
	}
}
