/*
 * One unary function class whose behavior is picked by kind, with thirty shared instances ENTRY_0
 * to ENTRY_29, each built with arity 1 and its matching kind. invoke switches on kind: several
 * cases pack a Vector2D into a 64-bit value type or unpack it again, some wrap or unwrap single
 * values, some rebuild objects from saved lists, and two log a store corruption and return a fresh
 * IdentityStore(true). Any kind not listed, including 29, takes the default branch. Wrong input
 * types fail with ClassCastException, and unboxing a null element fails with NullPointerException.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class ValueConverter2 extends LambdaBase implements UnaryFunction {
    public static final ValueConverter2 ENTRY_0 = new ValueConverter2(1, 0);
    public static final ValueConverter2 ENTRY_1 = new ValueConverter2(1, 1);
    public static final ValueConverter2 ENTRY_2 = new ValueConverter2(1, 2);
    public static final ValueConverter2 ENTRY_3 = new ValueConverter2(1, 3);
    public static final ValueConverter2 ENTRY_4 = new ValueConverter2(1, 4);
    public static final ValueConverter2 ENTRY_5 = new ValueConverter2(1, 5);
    public static final ValueConverter2 ENTRY_6 = new ValueConverter2(1, 6);
    public static final ValueConverter2 ENTRY_7 = new ValueConverter2(1, 7);
    public static final ValueConverter2 ENTRY_8 = new ValueConverter2(1, 8);
    public static final ValueConverter2 ENTRY_9 = new ValueConverter2(1, 9);
    public static final ValueConverter2 ENTRY_10 = new ValueConverter2(1, 10);
    public static final ValueConverter2 ENTRY_11 = new ValueConverter2(1, 11);
    public static final ValueConverter2 ENTRY_12 = new ValueConverter2(1, 12);
    public static final ValueConverter2 ENTRY_13 = new ValueConverter2(1, 13);
    public static final ValueConverter2 ENTRY_14 = new ValueConverter2(1, 14);
    public static final ValueConverter2 ENTRY_15 = new ValueConverter2(1, 15);
    public static final ValueConverter2 ENTRY_16 = new ValueConverter2(1, 16);
    public static final ValueConverter2 ENTRY_17 = new ValueConverter2(1, 17);
    public static final ValueConverter2 ENTRY_18 = new ValueConverter2(1, 18);
    public static final ValueConverter2 ENTRY_19 = new ValueConverter2(1, 19);
    public static final ValueConverter2 ENTRY_20 = new ValueConverter2(1, 20);
    public static final ValueConverter2 ENTRY_21 = new ValueConverter2(1, 21);
    public static final ValueConverter2 ENTRY_22 = new ValueConverter2(1, 22);
    public static final ValueConverter2 ENTRY_23 = new ValueConverter2(1, 23);
    public static final ValueConverter2 ENTRY_24 = new ValueConverter2(1, 24);
    public static final ValueConverter2 ENTRY_25 = new ValueConverter2(1, 25);
    public static final ValueConverter2 ENTRY_26 = new ValueConverter2(1, 26);
    public static final ValueConverter2 ENTRY_27 = new ValueConverter2(1, 27);
    public static final ValueConverter2 ENTRY_28 = new ValueConverter2(1, 28);
    public static final ValueConverter2 ENTRY_29 = new ValueConverter2(1, 29);
    public final int kind;

    public ValueConverter2(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        int n = 0;
        switch (kind) {
            default: {
                // Rounds x and y and clamps negatives to 0, then packs x into the high 32 bits and
                // y into the low 32; for example (3.6, -2.2) rounds to 4 and -2, and becomes 4 <<
                // 32 | 0.
                final Vector2D vector = (Vector2D)o;
                final int round = Math.round(vector.x);
                int n2;
                if (round < 0) {
                    n2 = 0;
                }
                else {
                    n2 = round;
                }
                final int round2 = Math.round(vector.y);
                if (round2 >= 0) {
                    n = round2;
                }
                return new PackedIntSize((long)n2 << 32 | ((long)n & 4294967295L));
            }
            case 28: {
                final long c = ((PackedIntSize)o).packed;
                // Inverse of the default packing: the shift recovers the high int, and masking
                // then casting recovers the low int.
                return new Vector2D((int)(c >> 32), (int)(c & 4294967295L));
            }
            case 27: {
                final Vector2D vector2 = (Vector2D)o;
                final float a = vector2.x;
                // No clamping here; masking y keeps a negative value out of the high half, so (1,
                // -1) packs to 1 << 32 | 0xFFFFFFFF, and case 26 casts the low half back to -1.
                return new PackedIntOffset((long)Math.round(a) << 32 | ((long)Math.round(vector2.y) & 4294967295L));
            }
            case 26: {
                final long c2 = ((PackedIntOffset)o).packed;
                return new Vector2D((int)(c2 >> 32), (int)(c2 & 4294967295L));
            }
            case 25:
                return ((Vector1D)o).value;
            case 24:
                return new Vector1D(((Number)o).floatValue());
            case 23:
                return new ScalarValue(((Vector1D)o).value);
            case 22:
                return new Vector1D(((ScalarValue)o).value);
            case 21: {
                final Vector2D vector3 = (Vector2D)o;
                final float a2 = vector3.x;
                final float b = vector3.y;
                // Stores the raw IEEE bit patterns of both floats, and case 20 rebuilds the same
                // floats from those bits.
                return new PackedFloatPair((long)Float.floatToRawIntBits(a2) << 32 | ((long)Float.floatToRawIntBits(b) & 4294967295L));
            }
            case 20: {
                final long a3 = ((PackedFloatPair)o).packed;
                final int n3 = (int)(a3 >> 32);
                final int n4 = (int)(a3 & 4294967295L);
                return new Vector2D(Float.intBitsToFloat(n3), Float.intBitsToFloat(n4));
            }
            case 19:
                throw null;
            case 18:
                return instance;
            case 17:
                return instance;
            case 16: {
                // Sets the flag key to TRUE on the receiver; getClass on the key throws if it is
                // null.
                final PropertyReceiver receiver = (PropertyReceiver)o;
                final PropertyRef[] properties = PropertyDelegates.properties;
                final PropertyKey key = PropertyKeys.flagKey;
                final PropertyRef property = properties[5];
                key.getClass();
                receiver.set(key, Boolean.TRUE);
                return instance;
            }
            case 15:
                return instance;
            case 14:
                return instance;
            case 13: {
                final StoreCorruptionException exception = (StoreCorruptionException)o;
                exception.getClass();
                // Logs a corrupted settings store along with the process name, then returns a new
                // IdentityStore(true) in place of the unreadable data.
                Log.w("SessionsSettings", "CorruptionException in settings DataStore in " + SystemInsetsHelper.getProcessName() + '.', exception);
                return new IdentityStore(true);
            }
            case 12: {
                final StoreCorruptionException exception = (StoreCorruptionException)o;
                exception.getClass();
                // Same recovery for the sessions store: log a warning, then return a fresh
                // IdentityStore(true).
                Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in " + SystemInsetsHelper.getProcessName() + '.', exception);
                return new IdentityStore(true);
            }
            case 11:
                // True for every mode except 2.
                return ((ModeHolder)o).mode != 2;
            case 10:
                return new FlowController(((Number)o).intValue());
            case 9: {
                final Span d = ((HostRequest)o).span;
                // Length of the request's span, end minus start.
                return d.end - d.start;
            }
            case 8:
                return ((HostRequest)o).content;
            case 7: {
                final List list = (List)o;
                // Expects a list of [StyleIndex, Boolean].
                final int index = ((StyleIndex)list.get(0)).value;
                final boolean flag = (Boolean)list.get(1);
                return new IndexedFlag(index, flag);
            }
            case 6: {
                final List list = (List)o;
                final boolean flag = (Boolean)list.get(0);
                ((AuxiliaryState)list.get(1)).getClass();
                return new FlagValue(flag);
            }
            case 5:
                return new CodeValue(((Integer)o).intValue());
            case 4: {
                final String label = (String)o;
                label.getClass();
                return new LabelValue(label);
            }
            case 3: {
                final String text = (String)o;
                text.getClass();
                return new TextValue(text);
            }
            case 2: {
                // A saved FALSE stands for the default size; otherwise the list holds [Float size,
                // SizedUnitType], packed by SizedUnits.pack.
                if (Equality.areEqual(o, Boolean.FALSE)) {
                    return new SizedUnit(SizedUnit.DEFAULT);
                }
                final List list = (List)o;
                final float size = (Float)list.get(0);
                final SizedUnitType type = (SizedUnitType)list.get(1);
                return new SizedUnit(SizedUnits.pack(type.value, size));
            }
            case 1: {
                final List list = (List)o;
                final int first = (Integer)list.get(0);
                final int second = (Integer)list.get(1);
                // Combines the two ints into one value through IntPacking.pack.
                return new IntPairValue(IntPacking.pack(first, second));
            }
            case 0: {
                final List list = (List)o;
                final SaverHolder saver = Savers.componentSaver;
                final Boolean none = Boolean.FALSE;
                // a stored FALSE or null means the component was absent
                final Object saved1 = list.get(0);
                // Each of the four slots is restored independently through the component saver, so
                // any subset of the four parts may come back null.
                final KeyPart component1 = Equality.areEqual(saved1, none) || saved1 == null ? null : (KeyPart)saver.restore.invoke(saved1);
                final Object saved2 = list.get(1);
                final KeyPart component2 = Equality.areEqual(saved2, none) || saved2 == null ? null : (KeyPart)saver.restore.invoke(saved2);
                final Object saved3 = list.get(2);
                final KeyPart component3 = Equality.areEqual(saved3, none) || saved3 == null ? null : (KeyPart)saver.restore.invoke(saved3);
                final Object saved4 = list.get(3);
                final KeyPart component4 = Equality.areEqual(saved4, none) || saved4 == null ? null : (KeyPart)saver.restore.invoke(saved4);
                return new FourPartKey(component1, component2, component3, component4);
            }
        }
    }
}
