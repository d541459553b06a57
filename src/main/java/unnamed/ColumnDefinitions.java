package unnamed;

/**
 * Holds shared VariantHolder constants; every one is built with the same middle argument 6.
 */
public abstract class ColumnDefinitions {
    static {
        // This holder is built and thrown away; only the work its constructor does is kept.
        new VariantHolder(DefaultMarker.Y, 6, TextSaverRestorer.E);
    }

    public static final VariantHolder sizeField = new VariantHolder(DefaultMarker.Z, 6, TextSaverRestorer.G);
    public static final VariantHolder nameField = new VariantHolder(DefaultMarker.i2, 6, TextSaverRestorer.L);
    public static final VariantHolder pathField = new VariantHolder(SaveFunction.y, 6, ValueConverter2.ENTRY_3);
    public static final VariantHolder flagsField = new VariantHolder(SaveFunction.x, 6, ValueConverter2.ENTRY_4);
    public static final VariantHolder offsetField = new VariantHolder(DefaultMarker.o2, 6, TextSaverRestorer.i2);
    public static final VariantHolder lengthField = new VariantHolder(DefaultMarker.k2, 6, TextSaverRestorer.T);
    public static final VariantHolder typeField = new VariantHolder(SaveFunction.d, 6, TextSaverRestorer.m2);
    public static final VariantHolder indexField = new VariantHolder(SaveFunction.h, 6, TextSaverRestorer.o2);
    public static final VariantHolder countField = new VariantHolder(SaveFunction.p, 6, ValueConverter2.ENTRY_0);
    public static final VariantHolder widthField = new VariantHolder(SaveFunction.j, 6, TextSaverRestorer.p2);
    public static final VariantHolder heightField = new VariantHolder(SaveFunction.m, 6, TextSaverRestorer.q2);
    public static final VariantHolder dateField = new VariantHolder(SaveFunction.n, 6, TextSaverRestorer.r2);
    public static final VariantHolder ownerField = new VariantHolder(DefaultMarker.m2, 6, TextSaverRestorer.Y);
    public static final VariantHolder colorField = new VariantHolder(DefaultMarker.j2, 6, TextSaverRestorer.O);

    static {
        // This unnamed holder sits between the fields, so it is built in that exact place in the
        // static order.
        new VariantHolder(SaveFunction.q, 6, ValueConverter2.ENTRY_1);
    }

    public static final VariantHolder leftLayout = new VariantHolder(SaveFunction.g, 6, TextSaverRestorer.n2);
    public static final NonNullValueClassSaver rightLayout = new NonNullValueClassSaver(TextSaverRestorer.X, DefaultMarker.l2);
    public static final NonNullValueClassSaver bottomLayout = new NonNullValueClassSaver(ValueConverter2.ENTRY_2, SaveFunction.t);
    public static final NonNullValueClassSaver keyField = new NonNullValueClassSaver(TextSaverRestorer.l2, DefaultMarker.r2);
    public static final VariantHolder valueField = new VariantHolder(DefaultMarker.p2, 6, TextSaverRestorer.j2);
    public static final VariantHolder currentYear = new VariantHolder(DefaultMarker.q2, 6, TextSaverRestorer.k2);
    public static final VariantHolder summaryText = new VariantHolder(DefaultMarker.n2, 6, TextSaverRestorer.Z);

    /**
     * Returns the converter's result for obj, or Boolean.FALSE when obj is null or the converter
     * gives null; null is never returned.
     */
    public static final Object applyOrFalse(Object obj, Saver converter, SaverScope owner) {
        if (obj != null) {
            Object obj2 = converter.m(owner, obj);
            if (obj2 != null) {
                return obj2;
            }
        }
        return Boolean.FALSE;
    }
}
