/*
 * Maps a number through a RangeMapping: kind 0 clamps the input to [min, max] and then applies
 * forward, while any other kind applies inverse and then clamps the output to the same range.
 */
package unnamed;

public final class CoordinateMapper extends LambdaBase implements Function1 {
    public final int kind;
    public final RangeMapping owner;

    public CoordinateMapper(RangeMapping owner, int i) {
        super(1);
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        RangeMapping owner = this.owner;
        switch (i) {
            case 0:
                double d = ((Number) obj).doubleValue();
                // For example, with min 0 and max 1, an input of 1.5 reaches forward as 1.
                return owner.forward.evaluate(
                        MathUtils.clamp(d, owner.min, owner.max));
            default:
                double value = ((Number) obj).doubleValue();
                return MathUtils.clamp(
                        owner.inverse.evaluate(value), owner.min, owner.max);
        }
    }
}
