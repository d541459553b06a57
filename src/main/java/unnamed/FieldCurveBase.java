package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** A curve over a field given by its prime, with a lookup table and random field elements. */
public abstract class FieldCurveBase extends FixedPointCurve {
    /**
     * q is the field prime and is kept by FixedPointCurve; subclasses supply the table and the
     * random elements.
     */
    protected FieldCurveBase(BigInteger q) {
        super(q);
    }

    /** A table of count normalized points, read back by index. */
    public abstract Comparisons normalizeAll(ECPointValue[] points, int count);

    /** A random non-zero field element. */
    public abstract AnimationUtil randomFieldElement(SecureRandom random);
}
