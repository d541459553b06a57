package unnamed;

import org.bouncycastle.math.ec.ECPoint;

/** A decoded EC public point. */
public final class EcPublicKeyHandle implements PublicKeyHandle {
    public final ECPoint point;
    public final KeyDecoder decoder;

    public EcPublicKeyHandle(ECPoint point, KeyDecoder decoder) {
        this.point = point;
        this.decoder = decoder;
    }

    @Override
    public byte[] getEncoded() {
        // false asks BouncyCastle for the uncompressed encoding, which holds both coordinates.
        return point.getEncoded(false);
    }
}
