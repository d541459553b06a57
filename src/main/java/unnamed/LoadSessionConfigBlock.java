package unnamed;

/**
 * Kind 16: loads the cached session settings: hands the current values of the helper's store
 * (its first, a JsonPreferencesDataStore) to the helper's session config.
 */
public final class LoadSessionConfigBlock extends SuspendLambdaBase implements Function2 {
    public final ConfigHelper helper;
    public final int kind;

    public LoadSessionConfigBlock(ConfigHelper helper, Continuation completion, int kind) {
        super(2, completion);
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LoadSessionConfigBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object scope) {
        return new LoadSessionConfigBlock(helper, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ConfigHelper.updateSessionConfig(helper, ((JsonPreferencesDataStore) helper.first).a);
        return Unit.INSTANCE;
    }
}
