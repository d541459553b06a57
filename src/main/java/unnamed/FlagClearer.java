/*
 * Zero-argument callback that sets active to false on its TransitionSpec and returns Unit. Both id
 * branches do the same thing, so id has no effect on the result.
 */
package unnamed;

public final class FlagClearer extends LambdaBase implements ValueSupplier2 {
    public final int id;
    public final TransitionSpec owner;

    public FlagClearer(TransitionSpec transitionSpec, int i) {
        super(0);
        this.id = i;
        this.owner = transitionSpec;
    }

    @Override
    public final Object getValue() {
        TransitionSpec transitionSpec;
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                transitionSpec = this.owner;
                transitionSpec.active = false;
                return unit;
            default:
                transitionSpec = this.owner;
                transitionSpec.active = false;
                return unit;
        }
    }
}
