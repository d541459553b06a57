/*
 * Suspend lambda with three behaviours picked by variant. invoke builds a fresh instance of the
 * same variant through create, storing the first argument in value, then runs invokeSuspend on it.
 * Variant 0 answers whether a ServiceState is ShutDown, variant 1 logs a config-fetch error
 * message under the SessionConfigFetcher tag, and variant 2 answers whether a ShareCommand differs
 * from START.
 */
package unnamed;

import android.util.Log;

// variant 0 checks for the shutdown state, 1 logs a fetch error, 2 checks for a non-start command
public final class ConfigFetchContinuation extends SuspendLambdaBase implements Function2
{
	public Object value;

	/**
	 * Fixed at construction; create passes it to each new instance so the chosen behaviour carries
	 * over.
	 */
	public final int variant;


	public ConfigFetchContinuation(int arity, Continuation completion, int variant) {
		super(arity, completion);
		this.variant = variant;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Unit unit = Unit.INSTANCE;
		switch (variant) {
			case 0:
				ServiceState state = (ServiceState) p1;
				return ((ConfigFetchContinuation) create((Continuation) p2, state)).invokeSuspend(unit);
			case 1:
				String errorMessage = (String) p1;
				ConfigFetchContinuation continuation0 = (ConfigFetchContinuation) create((Continuation) p2, errorMessage);
				// The log branch returns Unit from invoke itself and discards what invokeSuspend
				// returned.
				continuation0.invokeSuspend(unit);
				return unit;
			default:
				ShareCommand command = (ShareCommand) p1;
				return ((ConfigFetchContinuation) create((Continuation) p2, command)).invokeSuspend(unit);
		}
	}

	@Override
	public final Continuation create(Continuation completion, Object value) {
		switch (variant) {
			case 0:
				ConfigFetchContinuation config = new ConfigFetchContinuation(2, completion, 0);
				config.value = value;
				return config;
			case 1:
				ConfigFetchContinuation configFetchContinuation1 = new ConfigFetchContinuation(2, completion, 1);
				configFetchContinuation1.value = value;
				return configFetchContinuation1;
			default:
				ConfigFetchContinuation configFetchContinuation2 = new ConfigFetchContinuation(2, completion, 2);
				configFetchContinuation2.value = value;
				return configFetchContinuation2;
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		switch (variant) {
			case 0:
				// Each branch first rethrows any failure carried in result before reading value.
				ResultKt.throwOnFailure(result);
				return (ServiceState) this.value == ServiceState.ShutDown;
			case 1:
				ResultKt.throwOnFailure(result);
				Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.value);
				return Unit.INSTANCE;
			default:
				ResultKt.throwOnFailure(result);
				return (ShareCommand) this.value != ShareCommand.START;
		}
	}
}
