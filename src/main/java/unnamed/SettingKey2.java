/*
 * Uses one int index to drive several unrelated interfaces. getValue reads a single setting chosen
 * by index, and toString gives a fixed label only for index 29. The two layout methods lay items
 * out through a shared start-based helper, and the socket methods recognise Conscrypt sockets from
 * the com.google.android.gms package and wrap their OpenSSLSocketImpl class. Every getValue branch
 * runs in the same order: read SettingsRegistry.entries, call get() on that setting's group
 * holder, then read the flag's value. getInstance ignores index; it creates
 * AppConfigHolder.INSTANCE if that is null and returns it.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class SettingKey2 implements SocketAdapter2, ConscryptChecker, ScrollHandler, PlatformAdapter {
    /**
     * Indexes 0 through 23 each select one getValue branch, and index 23 is served by the default
     * branch. The type prefix in a name does not always match what getValue returns: index 2
     * yields an Integer.
     */
    public static final SettingKey2 INT_SETTING_0 = new SettingKey2(0);
    public static final SettingKey2 LONG_SETTING_1 = new SettingKey2(1);
    public static final SettingKey2 LONG_SETTING_2 = new SettingKey2(2);
    public static final SettingKey2 LONG_SETTING_3 = new SettingKey2(3);
    public static final SettingKey2 INT_SETTING_4 = new SettingKey2(4);
    public static final SettingKey2 INT_SETTING_5 = new SettingKey2(5);
    public static final SettingKey2 BOOL_SETTING_6 = new SettingKey2(6);
    public static final SettingKey2 STRING_SETTING_7 = new SettingKey2(7);
    public static final SettingKey2 STRING_SETTING_8 = new SettingKey2(8);
    public static final SettingKey2 BOOL_SETTING_9 = new SettingKey2(9);
    public static final SettingKey2 BOOL_SETTING_10 = new SettingKey2(10);
    public static final SettingKey2 STRING_SETTING_11 = new SettingKey2(11);
    public static final SettingKey2 BOOL_SETTING_12 = new SettingKey2(12);
    public static final SettingKey2 BOOL_SETTING_13 = new SettingKey2(13);
    public static final SettingKey2 BOOL_SETTING_14 = new SettingKey2(14);
    public static final SettingKey2 INT_SETTING_15 = new SettingKey2(15);
    public static final SettingKey2 BOOL_SETTING_16 = new SettingKey2(16);
    public static final SettingKey2 BOOL_SETTING_17 = new SettingKey2(17);
    public static final SettingKey2 BOOL_SETTING_18 = new SettingKey2(18);
    public static final SettingKey2 INT_SETTING_19 = new SettingKey2(19);
    public static final SettingKey2 BOOL_SETTING_20 = new SettingKey2(20);
    public static final SettingKey2 BOOL_SETTING_21 = new SettingKey2(21);
    public static final SettingKey2 BOOL_SETTING_22 = new SettingKey2(22);
    public static final SettingKey2 INT_SETTING_23 = new SettingKey2(23);
    /**
     * Selects the branch in getValue and the label in toString; getScale, the layout methods and
     * the socket methods give the same result for every index.
     */
    public final int index;

    public SettingKey2(int i) {
        this.index = i;
    }

    /**
     * The lock is this SettingKey2 object. The first call that finds INSTANCE null creates the
     * holder, and later calls return that same object without looking at the Activity again.
     */
    public synchronized AppConfigHolder getInstance(Activity activity) {
        if (AppConfigHolder.INSTANCE == null) {
            // Built from the application context rather than the Activity itself. A null
            // application context makes requireNonNull throw NullPointerException, and INSTANCE
            // stays null.
            AppConfigHolder.INSTANCE = new AppConfigHolder(Objects.requireNonNull(activity.getApplicationContext()));
        }
        AppConfigHolder appConfigHolder = AppConfigHolder.INSTANCE;
        return appConfigHolder;
    }

    /**
     * The boxed type of the result depends on index. Indexes 0, 2, 4, 5, 15, 19 and 23 (and any
     * index without a case) give Integer; 1 and 3 give Long; 7, 8 and 11 give String; all the
     * other cases from 6 to 22 give Boolean. A flag holding a different type throws
     * ClassCastException at the cast.
     */
    public Object getValue() {
        switch (this.index) {
            case 0:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    // Integer settings are stored as Long and narrowed with an int cast, which
                    // keeps only the low 32 bits: 5L gives 5, but 4294967297L gives 1.
                    return Integer.valueOf((int) ((Long) PrefsRepositoryFlags.settingInt0.getValue()).longValue());
                }
            case 1:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepositoryGroup2.SUPPLIER.get();
                    // Long settings are returned exactly as read, without narrowing.
                    Long valueOf = (Long) PrefsRepositoryGroup2Flags.settingLong1.getValue();
                    return valueOf;
                }
            case 2:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepositoryGroup2.SUPPLIER.get();
                    return Integer.valueOf((int) ((Long) PrefsRepositoryGroup2Flags.settingInt2.getValue()).longValue());
                }
            case 3:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    Long valueOf2 = (Long) PrefsRepositoryFlags.settingLong3.getValue();
                    return valueOf2;
                }
            case 4:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return Integer.valueOf((int) ((Long) PrefsRepositoryFlags.settingInt4.getValue()).longValue());
                }
            case 5:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return Integer.valueOf((int) ((Long) PrefsRepositoryFlags.settingInt5.getValue()).longValue());
                }
            case 6:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroupA.INSTANCE.get();
                    Boolean valueOf3 = (Boolean) BoolPrefsGroupAFlags.settingBool6.getValue();
                    return valueOf3;
                }
            case 7:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    // String settings are cast and returned as they are, so a null flag value
                    // comes back as null.
                    return (String) PrefsRepositoryFlags.settingString7.getValue();
                }
            case 8:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return (String) PrefsRepositoryFlags.settingString8.getValue();
                }
            case 9:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroupA.INSTANCE.get();
                    Boolean valueOf4 = (Boolean) BoolPrefsGroupAFlags.settingBool9.getValue();
                    return valueOf4;
                }
            case 10:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup2.SUPPLIER.get();
                    Boolean valueOf5 = (Boolean) BoolPrefsGroup2Flags.settingBool10.getValue();
                    return valueOf5;
                }
            case 11:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return (String) PrefsRepositoryFlags.settingString11.getValue();
                }
            case 12:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup3.SUPPLIER.get();
                    Boolean valueOf6 = (Boolean) BoolPrefsGroup3Flags.settingBool12.getValue();
                    return valueOf6;
                }
            case 13:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup4.SUPPLIER.get();
                    Boolean valueOf7 = (Boolean) BoolPrefsGroup4Flags.settingBool13.getValue();
                    return valueOf7;
                }
            case 14:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup4.SUPPLIER.get();
                    Boolean valueOf8 = (Boolean) BoolPrefsGroup4Flags.settingBool14.getValue();
                    return valueOf8;
                }
            case 15:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return Integer.valueOf((int) ((Long) PrefsRepositoryFlags.settingInt15.getValue()).longValue());
                }
            case 16:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup5.SUPPLIER.get();
                    Boolean valueOf9 = (Boolean) BoolPrefsGroup5Flags.settingBool16.getValue();
                    return valueOf9;
                }
            case 17:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup6.SUPPLIER.get();
                    Boolean valueOf10 = (Boolean) BoolPrefsGroup6Flags.settingBool17.getValue();
                    return valueOf10;
                }
            case 18:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup7.SUPPLIER.get();
                    Boolean valueOf11 = (Boolean) BoolPrefsGroup7Flags.settingBool18.getValue();
                    return valueOf11;
                }
            case 19:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return Integer.valueOf((int) ((Long) PrefsRepositoryFlags.settingInt19.getValue()).longValue());
                }
            case 20:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup8.SUPPLIER.get();
                    Boolean valueOf12 = (Boolean) BoolPrefsGroup8Flags.settingBool20.getValue();
                    return valueOf12;
                }
            case 21:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup8.SUPPLIER.get();
                    Boolean valueOf13 = (Boolean) BoolPrefsGroup8Flags.settingBool21.getValue();
                    return valueOf13;
                }
            case 22:
                {
                    List entries = SettingsRegistry.entries;
                    BoolPrefsGroup8.SUPPLIER.get();
                    Boolean valueOf14 = (Boolean) BoolPrefsGroup8Flags.settingBool22.getValue();
                    return valueOf14;
                }
            // Index 23 lands here, and so does any index without its own case, such as 29.
            default:
                {
                    List entries = SettingsRegistry.entries;
                    PrefsRepository.SUPPLIER.get();
                    return Integer.valueOf((int) ((Long) PrefsRepositoryFlags.settingInt23.getValue()).longValue());
                }
        }
    }

    /**
     * Returns 0 for every index.
     */
    @Override
    public float getScale() {
        return 0.0F;
    }

    @Override
    public String toString() {
        // Only index 29 has a fixed label. Every declared constant (0 to 23) falls back to
        // Object.toString, which gives the class name and hash code.
        switch (this.index) {
            case 29:
                return "Arrangement#Center";
            default:
                return super.toString();
        }
    }

    /**
     * Ignores the direction source and always passes false, the same flag dispatchScroll passes
     * for Ltr.
     */
    @Override
    public void arrange(int i, LayoutDirectionSource layoutDirectionSource, int[] iArr, int[] iArr2) {
        Utils.arrangeFromStart(i, iArr, iArr2, false);
    }

    @Override
    public void dispatchScroll(Density density, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        // Left-to-right layouts pass false to the shared helper; Rtl, and any other direction,
        // passes true.
        if (layoutDirection == LayoutDirection.Ltr) {
            Utils.arrangeFromStart(i, iArr, iArr2, false);
            return;
        }
        Utils.arrangeFromStart(i, iArr, iArr2, true);
    }

    @Override
    public boolean isSupported(SSLSocket sSLSocket) {
        // The match is on the fully qualified class-name prefix, so a socket class in that package
        // or any of its subpackages qualifies.
        return StringPrefixUtils.startsWith(sSLSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Walks up from the socket's runtime class to the first ancestor whose simple name is
     * OpenSSLSocketImpl, and builds the adapter on that class. For a class two levels below it,
     * the loop steps up twice. A class with that simple name in any package is accepted.
     */
    @Override
    public SocketAdapter createAdapter(SSLSocket sSLSocket) throws NoSuchMethodException {
        Class<?> socketClass = sSLSocket.getClass();
        Class<?> cls = socketClass;
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            // If the walk passes Object without a match, getSuperclass returns null and an
            // AssertionError is thrown, not the declared NoSuchMethodException.
            if (cls == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new OpenSslSocket(cls);
    }
}
