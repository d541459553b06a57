/*
 * Two-argument function object that captures six values. When invoked with a composer and a
 * changed-flags number, it forwards the six values and the composer to ComposeGroup.content,
 * passing flags from ViewUtils.spreadBits(805306369), and returns Unit.INSTANCE.
 */
package unnamed;

public final class ContentLambda extends LambdaBase implements Function2 {
	public ContentLambda(
		final ValueSupplier2 arg1,
		final ScopeState arg2,
		final boolean arg3,
		final InsertTable arg4,
		final SlotTable arg5,
		final AnchorRef arg6,
		final int flags
	) {
		super(2);
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.arg4 = arg4;
		this.arg5 = arg5;
		this.arg6 = arg6;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		final Composer composer2 = (Composer) composer;
		((Number) changed).intValue();
		final int i = ViewUtils.spreadBits(805306369);
		ComposeGroup.content(
			this.arg1,
			this.arg2,
			this.arg3,
			this.arg4,
			this.arg5,
			this.arg6,
			composer2,
			i
		);
		return Unit.INSTANCE;
	}

	public final ValueSupplier2 arg1;
	public final ScopeState arg2;
	public final boolean arg3;
	public final InsertTable arg4;
	public final SlotTable arg5;
	public final AnchorRef arg6;
}
