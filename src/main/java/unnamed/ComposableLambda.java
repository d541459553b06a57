/*
 * One Function2 whose invoke behaviour is picked by tag, set at construction, with captured, extra
 * and index as that behaviour's operands. invoke always casts its first argument to Composer and
 * its second to Number, and returns Unit.INSTANCE in every branch. Tags 0, 1 and 2 forward to a
 * composable or provider call. Tag 3 and any unlisted tag run the default branch, which renders
 * its content inside a group.
 */
package unnamed;

import java.util.Arrays;

public final class ComposableLambda extends LambdaBase implements Function2 {
    public final Object captured;
    public final Object extra;
    public final int index;
    public final int tag;

    /**
     * Fixes tag at 3, so invoke takes the default branch with the scope holder as captured.
     */
    public ComposableLambda(int i, ScopeHolder2 scopeholder2, Object obj) {
        super(2);
        this.tag = 3;
        this.captured = scopeholder2;
        this.index = i;
        this.extra = obj;
    }

    public ComposableLambda(int i, int i2, Object obj, Object obj2) {
        super(2);
        this.tag = i2;
        this.captured = obj;
        this.extra = obj2;
        this.index = i;
    }

    /**
     * Fixes tag at 2: extra holds the provided value and captured holds the function run under it.
     */
    public ComposableLambda(ProvidedValue providedValue, ComposableFunction composableFunction, int i) {
        super(2);
        this.tag = 2;
        this.extra = providedValue;
        this.captured = composableFunction;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        int i = this.index;
        Object obj3 = this.extra;
        Unit unit = Unit.INSTANCE;
        switch (tag) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ((ComposableFunction) this.captured).invoke(obj3, composer, ViewUtils.spreadBits(i) | 1);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ProvidedValue[] values = (ProvidedValue[]) this.captured;
                // The array is copied before it is passed, so the callee gets its own array
                // holding the same values.
                ComposeGroup.provideValues(Arrays.copyOf(values, values.length), (Function2) obj3, composer, ViewUtils.spreadBits(i | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeGroup.provideValue((ProvidedValue) obj3, (ComposableFunction) this.captured, composer, ViewUtils.spreadBits(i | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The flag bits come from the second argument. With 2, for example, the first
                // operand is 2 & 1 = 0 and the second is false, because 2 & 3 equals 2.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ScopeHolder2 scopeholder2 = (ScopeHolder2) this.captured;
                    // startGroup and endGroup pair up only inside this branch, so the group is
                    // opened and closed around the whole body.
                    composer.startGroup(-462424778);
                    StateHolder local = scopeholder2.host.localKey;
                    ComposableFunction fn = ComposeRuntime.composableLambda(-824725566, new ScopeRestartFn(scopeholder2, i), composer);
                    ComposeHost.compose(this.extra, i, local, fn, composer, 3072);
                    composer.endGroup(false);
                } else {
                    // When shouldExecute declines, the group's content is skipped instead of being
                    // run again.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
