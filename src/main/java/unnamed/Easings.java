package unnamed;

/** Easing curves: LINEAR maps a fraction to itself. */
public final class Easings {
    private Easings() {}

    public static final java.util.function.DoubleUnaryOperator LINEAR = fraction -> fraction;
}
