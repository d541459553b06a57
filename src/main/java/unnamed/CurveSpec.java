package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/** An elliptic curve: its field size in bytes and point decoding. */
public final class CurveSpec {
    public final ECCurve curve;

    public CurveSpec(ECCurve curve) {
        this.curve = curve;
    }

    public int fieldSize() {
        // Rounds bits up to bytes: 256 bits give 32, 521 bits give 66.
        return (curve.getFieldSize() + 7) / 8;
    }

    public ECPoint decodePoint(byte[] encoded) {
        return curve.decodePoint(encoded);
    }
}
