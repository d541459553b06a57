/*
 * Callback that places one measured child through PlacementScope.place and returns Unit.INSTANCE.
 * Mode 1 centres the child, treating x and y as the available width and height; every other mode
 * places it at x and y directly.
 */
package unnamed;

public final class CenteringOperation extends LambdaBase implements Callback {
	public final int x;
	public final ChildMeasurable size;
	public final int y;
	public final int mode;

	@Override
	public final Object invoke(Object sc)
	{
		Object block;
		switch (this.mode) {
			case 0:
			{
				var scope = (PlacementScope)sc;
				PlacementScope.place(scope, this.size, this.x, this.y);
				block = Unit.INSTANCE;
				break;
			}

			default:
			{
				var scope = (PlacementScope)sc;
				PlacementScope.place(scope, this.size, this.x, this.y);
				block = Unit.INSTANCE;
				break;
			}

			case 1:
			{
				var scope = (PlacementScope)sc;
				// With x 100 and width 60 the left offset is roundToInt(40 / 2.0F) = 20; the
				// vertical offset is found the same way from y and height.
				PlacementScope.place(scope, this.size, FormatUtils.roundToInt((this.x - this.size.width) / 2.0F), FormatUtils.roundToInt((this.y - this.size.height) / 2.0F));
				block = Unit.INSTANCE;
				break;
			}
		}

		return block;
	}

	public CenteringOperation(ChildMeasurable size, int x, int y, int i)
	{
		super(1);
		this.mode = i;
		this.size = size;
		this.x = x;
		this.y = y;
	}

	public CenteringOperation(int x, ChildMeasurable size, int y)
	{
		super(1);
		this.mode = 1;
		this.x = x;
		this.size = size;
		this.y = y;
	}
}
