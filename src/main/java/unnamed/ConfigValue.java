/*
 * Bundles several unrelated behaviours behind one int kind: each interface method switches on kind
 * to pick a branch, and the static ID_ constants give one shared instance per kind. It reads typed
 * flag values, answers an equality test, wraps an executor fetched from a service container,
 * builds a rectangle from a packed size, encodes and decodes a two-integer DER signature with
 * range checks, and probes for hardware-canvas support. Decoding depends on encoding: it
 * re-encodes what it parsed and compares bytes. kind is final, and the only mutable state is the
 * static reflection cache.
 */
package unnamed;

import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public final class ConfigValue implements ConfigSupplier, Measurer, ComponentFactory, EqualityTest, ShapeProvider, Resolver, SocketAdapter2 {
    /**
     * Kind alone selects the branch each method takes, so two instances with the same kind behave
     * identically.
     */
    public static final ConfigValue ID_10 = new ConfigValue(10);
    public static final ConfigValue ID_11 = new ConfigValue(11);
    public static final ConfigValue ID_12 = new ConfigValue(12);
    public static final ConfigValue ID_13 = new ConfigValue(13);
    public static final ConfigValue ID_14 = new ConfigValue(14);
    public static final ConfigValue ID_15 = new ConfigValue(15);
    public static final ConfigValue ID_16 = new ConfigValue(16);
    public static final ConfigValue ID_17 = new ConfigValue(17);
    public static final ConfigValue ID_18 = new ConfigValue(18);
    public static final ConfigValue ID_19 = new ConfigValue(19);
    public static final ConfigValue ID_20 = new ConfigValue(20);
    public static final ConfigValue ID_21 = new ConfigValue(21);
    public static final ConfigValue ID_22 = new ConfigValue(22);
    public static final ConfigValue ID_23 = new ConfigValue(23);
    public static final ConfigValue ID_24 = new ConfigValue(24);
    public static final ConfigValue ID_25 = new ConfigValue(25);
    public static final ConfigValue ID_26 = new ConfigValue(26);
    public static final ConfigValue ID_27 = new ConfigValue(27);
    public static final ConfigValue ID_28 = new ConfigValue(28);
    public static final ConfigValue ID_29 = new ConfigValue(29);
    public static final ConfigValue ID_3 = new ConfigValue(3);
    public static final ConfigValue ID_4 = new ConfigValue(4);
    public static final ConfigValue ID_5 = new ConfigValue(5);
    public static final ConfigValue ID_6 = new ConfigValue(6);
    public static final ConfigValue ID_7 = new ConfigValue(7);
    public static final ConfigValue ID_8 = new ConfigValue(8);
    public static final ConfigValue ID_9 = new ConfigValue(9);
    /**
     * Cached result of the reflective lookup in isHardwareCanvasSupported; null when the lookup
     * failed or has not run.
     */
    public static Method lockHardwareCanvasMethod;
    /**
     * Set before the lookup starts, so a lookup that throws is not retried and the cached null
     * stands.
     */
    public static boolean lockHardwareCanvasResolved;
    public final int kind;

    /**
     * Each name lists the first then the second constructor argument, with MIN as -1, CENTER as 0
     * and MAX as 1.
     */
    public static final Alignment ALIGN_MIN_MIN = new Alignment(-1.0f, -1.0f);
    public static final Alignment ALIGN_CENTER_MIN = new Alignment(0.0f, -1.0f);
    public static final Alignment ALIGN_MAX_MIN = new Alignment(1.0f, -1.0f);
    public static final Alignment ALIGN_MIN_CENTER = new Alignment(-1.0f, 0.0f);
    public static final Alignment ALIGN_CENTER_CENTER = new Alignment(0.0f, 0.0f);
    public static final Alignment ALIGN_MAX_CENTER = new Alignment(1.0f, 0.0f);
    public static final Alignment ALIGN_MIN_MAX = new Alignment(-1.0f, 1.0f);
    public static final Alignment ALIGN_CENTER_MAX = new Alignment(0.0f, 1.0f);
    public static final Alignment ALIGN_MAX_MAX = new Alignment(1.0f, 1.0f);
    public static final ScaleFactor SCALE_MIN = new ScaleFactor(-1.0f);
    public static final ScaleFactor SCALE_CENTER = new ScaleFactor(0.0f);
    public static final HorizontalBias FRACTION_MIN = new HorizontalBias(-1.0f);
    public static final HorizontalBias FRACTION_CENTER = new HorizontalBias(0.0f);
    public static final NoPolicy EMPTY_POLICY = new NoPolicy();

    public ConfigValue(int i) {
        this.kind = i;
    }

    @Override
    public Object getValue() {
        // Each branch first forces initialization of SettingsKeys by reading its static list,
        // calls its holder's SUPPLIER.get(), then reads one flag; kinds with no case of their own
        // fall to default.
        switch (this.kind) {
            case 18:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    Long l = (Long) LongFlags.VALUE_18.getValue();
                    // getClass() throws NullPointerException if the flag holds null, so a null
                    // value never escapes.
                    l.getClass();
                    return l;
                }
            case 19:
                {
                    List keys = SettingsKeys.keys;
                    BooleanFlagsHolder.SUPPLIER.get();
                    Boolean b = (Boolean) BooleanFlags.VALUE_19.getValue();
                    b.getClass();
                    return b;
                }
            case 20:
                {
                    List keys = SettingsKeys.keys;
                    BooleanFlagsHolder.SUPPLIER.get();
                    Boolean b = (Boolean) BooleanFlags.VALUE_20.getValue();
                    // Unboxing does the same null check here.
                    b.booleanValue();
                    return b;
                }
            case 21:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    // The cast to int keeps only the low 32 bits: 4294967297 becomes 1 and
                    // 2147483648 becomes -2147483648.
                    return (int) ((Long) LongFlags.VALUE_21.getValue()).longValue();
                }
            case 22:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) LongFlags.VALUE_22.getValue()).longValue();
                }
            case 23:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    return (int) ((Long) LongFlags.VALUE_23.getValue()).longValue();
                }
            case 24:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    Long l = (Long) LongFlags.VALUE_24.getValue();
                    l.getClass();
                    return l;
                }
            case 25:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    Long l = (Long) LongFlags.VALUE_25.getValue();
                    l.getClass();
                    return l;
                }
            case 26:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    Long l = (Long) LongFlags.VALUE_26.getValue();
                    l.getClass();
                    return l;
                }
            case 27:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    Long l = (Long) LongFlags.VALUE_27.getValue();
                    l.getClass();
                    return l;
                }
            case 28:
                {
                    List keys = SettingsKeys.keys;
                    LongFlagsHolder.SUPPLIER.get();
                    Long l = (Long) LongFlags.VALUE_28.getValue();
                    l.getClass();
                    return l;
                }
            // Every kind without its own case, including 3 to 17 and 29, reads the default flag.
            default:
                {
                    List keys = SettingsKeys.keys;
                    DefaultFlagsHolder.SUPPLIER.get();
                    Boolean b = (Boolean) DefaultFlags.VALUE.getValue();
                    b.getClass();
                    return b;
                }
        }
    }

    @Override
    public boolean test(Object a, Object b) {
        // Kind 11 reports every pair as unequal, even a value compared with itself; all other
        // kinds compare references.
        switch (this.kind) {
            case 11:
                return false;
            default:
                return a == b;
        }
    }

    @Override
    public String choose(String str, String str2) {
        return null;
    }

    @Override
    public BigInteger[] decodeSignature(BigInteger bigInteger, byte[] bArr) throws IOException {
        // The cast fails with ClassCastException unless the bytes parse to an ASN1Array.
        ASN1Array asn1Array = (ASN1Array) ASN1Node.parse(bArr);
        // Exactly two integers are required; any other count skips to the malformed branch.
        if (asn1Array.size() == 2) {
            BigInteger bigInteger2 = ((ASN1Integer) asn1Array.getObjectAt(0)).toBigInteger();
            // Each integer must be non-negative and, when a bound is given, below it: with bound
            // 7, 6 passes and 7 fails; a null bound checks only the sign.
            if (bigInteger2.signum() < 0 || (bigInteger != null && bigInteger2.compareTo(bigInteger) >= 0)) {
                Preconditions2.fail("Value out of range");
                return null;
            }
            BigInteger bigInteger3 = ((ASN1Integer) asn1Array.getObjectAt(1)).toBigInteger();
            if (bigInteger3.signum() < 0 || (bigInteger != null && bigInteger3.compareTo(bigInteger) >= 0)) {
                Preconditions2.fail("Value out of range");
                return null;
            } else if (Arrays.equals(encodeSignature(bigInteger, bigInteger2, bigInteger3), bArr)) {
                return new BigInteger[]{bigInteger2, bigInteger3};
            }
        }
        // Reached for a wrong element count or a byte mismatch; the return after fail runs only if
        // fail returns.
        Preconditions2.fail("Malformed signature");
        return null;
    }

    @Override
    public Object create(ServiceContainer superPageHolder) {
        switch (this.kind) {
            case 6:
                {
                    // Kind 6 asks the container for the ExecutorProviderLite executor, kind 7 for
                    // ExecutorProviderMain, and any other kind for ExecutorProvider; getClass()
                    // rejects a null service before wrapping.
                    Object executor = superPageHolder.getService(new ServiceKey(ExecutorProviderLite.class, Executor.class));
                    executor.getClass();
                    return new ExecutorWrapper((Executor) executor);
                }
            case 7:
                {
                    Object executor = superPageHolder.getService(new ServiceKey(ExecutorProviderMain.class, Executor.class));
                    executor.getClass();
                    return new ExecutorWrapper((Executor) executor);
                }
            default:
                {
                    Object executor = superPageHolder.getService(new ServiceKey(ExecutorProvider.class, Executor.class));
                    executor.getClass();
                    return new ExecutorWrapper((Executor) executor);
                }
        }
    }

    @Override
    public TextLayout measure(long j, LayoutDirection layoutDirection, Density density) {
        // j packs two floats, width in the high 32 bits and height in the low 32. The rectangle
        // spans the full width and grows the height by pixels at both ends: width 100, height 50
        // and pixels 60 give (0, -60, 100, 110).
        float pixels = density.toPx(30.0f);
        return new TextLayoutImpl(new FloatRect(0.0f, -pixels, Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)) + pixels));
    }

    @Override
    public byte[] encodeSignature(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) throws IOException {
        EncodableVector derBuilder = new EncodableVector();
        // Same range rule as decodeSignature, applied before each integer is added, so nothing is
        // encoded if either value is out of range.
        if (bigInteger2.signum() < 0 || (bigInteger != null && bigInteger2.compareTo(bigInteger) >= 0)) {
            Preconditions2.fail("Value out of range");
            return null;
        }
        derBuilder.add(new ASN1Integer(bigInteger2));
        if (bigInteger3.signum() < 0 || (bigInteger != null && bigInteger3.compareTo(bigInteger) >= 0)) {
            Preconditions2.fail("Value out of range");
            return null;
        }
        derBuilder.add(new ASN1Integer(bigInteger3));
        DerSequence derSequence = new DerSequence(derBuilder);
        derSequence.contentLength = -1;
        return derSequence.getEncoded("DER");
    }

    /**
     * API 23 and later return true at once and anything below 22 returns false; only API 22 looks
     * up Surface.lockHardwareCanvas by reflection.
     */
    public boolean isHardwareCanvasSupported() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            return true;
        }
        if (i != 22) {
            return false;
        }
        Method method = null;
        // The lookup runs once: the resolved flag is set before getDeclaredMethod, so later calls
        // reuse the cached method, or its null.
        synchronized (this) {
            try {
                Method method2 = lockHardwareCanvasMethod;
                if (!lockHardwareCanvasResolved) {
                    lockHardwareCanvasResolved = true;
                    Method declaredMethod = Surface.class.getDeclaredMethod("lockHardwareCanvas", new Class[0]);
                    method2 = declaredMethod;
                    declaredMethod.setAccessible(true);
                    lockHardwareCanvasMethod = method2;
                }
                method = method2;
            } catch (Throwable th) {
                lockHardwareCanvasMethod = null;
            }
        }
        return method != null;
    }

    @Override
    public String toString() {
        // Kinds 5, 11 and 13 have fixed names; all others fall back to Object's default string.
        switch (this.kind) {
            case 5:
                return "{}";
            case 11:
                return "NeverEqualPolicy";
            case 13:
                return "ReferentialEqualityPolicy";
            default:
                return super.toString();
        }
    }
}
