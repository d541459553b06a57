package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** A prime-field curve that names its field size getBitLength. */
public abstract class AbstractPrimeCurve extends FixedPointCurve {
    protected AbstractPrimeCurve(BigInteger q) {
        super(q);
    }

    public abstract int getBitLength();

    /** A table of count normalized points, read back by index. */
    public abstract Comparisons createLookupTable(ECPointValue[] points, int count);

    /** A random non-zero field element. */
    public abstract AnimationUtil randomScalar(SecureRandom random);

    /**
     * The field size always comes from getBitLength, so subclasses set it only there.
     */
    @Override
    public int getFieldSize() {
        return getBitLength();
    }
}
