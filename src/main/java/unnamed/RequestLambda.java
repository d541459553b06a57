/*
 * One-argument callback that reads the current target from source on each call, then passes it to
 * AnimationUtil.animate with the argument as a long plus the stored factor, specs and
 * continuation; it always returns Unit.INSTANCE.
 */
package unnamed;

public final class RequestLambda extends LambdaBase implements Callback {
    public final OptionHolder source;
    public final float factor;
    public final AnimationSpec config;
    public final TransitionSpec scope;
    public final Callback continuation ;

    public RequestLambda(OptionHolder  optionHolder, float f, AnimationSpec animationSpec, TransitionSpec holder, Callback callback) {
        super(1);
        this.source = optionHolder;
        this.factor = f;
        this.config = animationSpec;
        this.scope = holder;
        this.continuation = callback;
    }

    @Override
    public final Object invoke( Object arg) {
        // Any Number is accepted, and longValue truncates, so a Double 2.9 becomes 2.
        long longValue = ((Number) arg).longValue();
        Object target = this.source.value;
        // fails fast when no target is set
        target.getClass();
        AnimationUtil.animate( (StateTarget) target, longValue, this.factor, this.config, this.scope, this.continuation);
        return Unit.INSTANCE;
    }
}
