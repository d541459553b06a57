package unnamed;

import java.util.function.DoubleUnaryOperator;

/** Easing curves: LINEAR maps a fraction to itself. */
public final class Easings {
    /**
     * Holds constants only, so it is never instantiated.
     */
    private Easings() {}

    public static final DoubleUnaryOperator LINEAR = fraction -> fraction;
}
