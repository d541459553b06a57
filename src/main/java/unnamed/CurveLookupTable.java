package unnamed;

/** The lookup table of secp256k1 points. */
public final class CurveLookupTable extends PointLookupTable {
    public CurveLookupTable(FixedPointCurve curve, int size, int[] table, int kind) {
        // All table handling lives in PointLookupTable; this only fixes the type.
        super(curve, size, table, kind);
    }
}
