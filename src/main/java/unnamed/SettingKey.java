/*
 * One class acts as several strategies, chosen by the int kind. It is a settings reader whose
 * getValue returns one stored preference per kind, a locale source, an arrangement that packs
 * children against the end, and a holder of a static window-size helper. The shared constants
 * INSTANCE_0 to INSTANCE_24 cover kinds 0 to 24, and the marker constructor builds kind 26.
 * getValue always calls the owning group's get() before reading a value. The other interface
 * methods ignore kind; only toString consults it besides getValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public final class SettingKey implements SocketAdapter2, ArrangementProvider, LocaleProvider, PlatformAdapter {

    /**
     * Fixed at construction, so each shared instance always reads the same preference and prints
     * the same way.
     */
    public final int kind;

    /**
     * Kinds 0 to 23 each have their own case in getValue; INSTANCE_24 is the only constant that
     * lands in the default branch.
     */
    public static final SettingKey INSTANCE_0 = new SettingKey(0);

    public static final SettingKey INSTANCE_1 = new SettingKey(1);

    public static final SettingKey INSTANCE_2 = new SettingKey(2);

    public static final SettingKey INSTANCE_3 = new SettingKey(3);

    public static final SettingKey INSTANCE_4 = new SettingKey(4);

    public static final SettingKey INSTANCE_5 = new SettingKey(5);

    public static final SettingKey INSTANCE_6 = new SettingKey(6);

    public static final SettingKey INSTANCE_7 = new SettingKey(7);

    public static final SettingKey INSTANCE_8 = new SettingKey(8);

    public static final SettingKey INSTANCE_9 = new SettingKey(9);

    public static final SettingKey INSTANCE_10 = new SettingKey(10);

    public static final SettingKey INSTANCE_11 = new SettingKey(11);

    public static final SettingKey INSTANCE_12 = new SettingKey(12);

    public static final SettingKey INSTANCE_13 = new SettingKey(13);

    public static final SettingKey INSTANCE_14 = new SettingKey(14);

    public static final SettingKey INSTANCE_15 = new SettingKey(15);

    public static final SettingKey INSTANCE_16 = new SettingKey(16);

    public static final SettingKey INSTANCE_17 = new SettingKey(17);

    public static final SettingKey INSTANCE_18 = new SettingKey(18);

    public static final SettingKey INSTANCE_19 = new SettingKey(19);

    public static final SettingKey INSTANCE_20 = new SettingKey(20);

    public static final SettingKey INSTANCE_21 = new SettingKey(21);

    public static final SettingKey INSTANCE_22 = new SettingKey(22);

    public static final SettingKey INSTANCE_23 = new SettingKey(23);

    public static final SettingKey INSTANCE_24 = new SettingKey(24);

    /**
     * Fixed at kind 26, which getValue handles like 24 through its default branch. The getClass
     * call on SettingsHolder.instance throws NullPointerException if that field is null, so
     * construction fails instead of yielding an instance.
     */
    public SettingKey(SyntheticMarker marker) {
        super();
        this.kind = 26;
        SettingsHolder.instance.getClass();
    }

    public SettingKey(int kind) {
        this.kind = kind;
    }


    /**
     * Works in dp. Density is clamped to at least 1.0, and each dimension prefers the
     * configuration's screenWidthDp or screenHeightDp, falling back to pixels divided by density
     * only when that value is 0 or less. For example, screenWidthDp 0 with 1080 px at density 2.75
     * gives (int) 392.7 = 392 dp, while density 0.75 is raised to 1.0, so 480 px stays 480.
     * usePhysical is passed to createCardMetrics unchanged.
     */
    public static final CardMetrics computeWindowSize(Context context, boolean usePhysical) {
        Configuration configuration = context.getResources().getConfiguration();
        float density = context.getResources().getDisplayMetrics().density;
        if (density < 1.0f) {
            density = 1.0f;
        }
        int screenWidthDp = configuration.screenWidthDp;
        Integer configWidth = screenWidthDp > 0 ? Integer.valueOf(screenWidthDp) : null;
        Integer effectiveWidth = configWidth != null ? configWidth : Integer.valueOf((int) (context.getResources().getDisplayMetrics().widthPixels / density));
        int clientHeight = configuration.screenHeightDp;
        Integer configHeight = clientHeight > 0 ? Integer.valueOf(clientHeight) : null;
        if (configHeight == null) {
            configHeight = Integer.valueOf((int) (context.getResources().getDisplayMetrics().heightPixels / density));
        }
        return ScopeRunner.createCardMetrics(effectiveWidth.intValue(), configHeight.intValue(), usePhysical);
    }

    /**
     * Each branch reads SettingsKeys.keys, which loads that class although the local is never
     * used, and calls its group's get() before reading the matching flag. Boolean, Long and Double
     * results are unboxed and re-boxed, which throws NullPointerException if a flag yields null.
     */
    public Object getValue() {
        switch (this.kind) {
            case 0:
                List keys = SettingsKeys.keys;
                PrefsGroupA group = PrefsGroupA.INSTANCE;
                group.get();
                Long pageCount = (Long) PrefsRepo.pageCount.getValue();
                // The int cast keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
                // Kinds 4 and 12 narrow the same way, while kinds 1 and 5 keep the full Long.
                return Integer.valueOf((int) pageCount.longValue());
            case 1:
                List keys1 = SettingsKeys.keys;
                PrefsGroupA group1 = PrefsGroupA.INSTANCE;
                group1.get();
                Long lastId = (Long) PrefsRepo.lastPageId.getValue();
                return Long.valueOf(lastId.longValue());
            case 2:
                List keys2 = SettingsKeys.keys;
                BoolPrefsGroupA group2 = BoolPrefsGroupA.INSTANCE;
                group2.get();
                Boolean groupA = (Boolean) BoolPrefs.value.getValue();
                return Boolean.valueOf(groupA.booleanValue());
            case 3:
                List keys3 = SettingsKeys.keys;
                ColorProvider group3 = ColorProvider.INSTANCE;
                group3.get();
                Double ratio = (Double) PrefsRepoB.doublePref.getValue();
                return Double.valueOf(ratio.doubleValue());
            case 4:
                List keys4 = SettingsKeys.keys;
                PrefsGroupA group4 = PrefsGroupA.INSTANCE;
                group4.get();
                Long selectedPage = (Long) PrefsRepo.selectedPage.getValue();
                return Integer.valueOf((int) selectedPage.longValue());
            case 5:
                List keys5 = SettingsKeys.keys;
                PrefsGroupA group5 = PrefsGroupA.INSTANCE;
                group5.get();
                Long lastUpdated = (Long) PrefsRepo.lastUpdated.getValue();
                return Long.valueOf(lastUpdated.longValue());
            case 6:
                List keys6 = SettingsKeys.keys;
                PrefsGroupA group6 = PrefsGroupA.INSTANCE;
                group6.get();
                // Strings skip unboxing, so for kinds 6 to 9 a null flag value reaches the caller
                // instead of throwing.
                String localeTag = (String) PrefsRepo.localeTag.getValue();
                return localeTag;
            case 7:
                List keys7 = SettingsKeys.keys;
                PrefsGroupA group7 = PrefsGroupA.INSTANCE;
                group7.get();
                String themeName = (String) PrefsRepo.themeName.getValue();
                return themeName;
            case 8:
                List keys8 = SettingsKeys.keys;
                PrefsGroupA group8 = PrefsGroupA.INSTANCE;
                group8.get();
                String sourceUrl = (String) PrefsRepo.sourceUrl.getValue();
                return sourceUrl;
            case 9:
                List keys9 = SettingsKeys.keys;
                PrefsGroupA group9 = PrefsGroupA.INSTANCE;
                group9.get();
                String deviceId = (String) PrefsRepo.deviceId.getValue();
                return deviceId;
            case 10:
                List keys10 = SettingsKeys.keys;
                BoolPrefsGroupB group10 = BoolPrefsGroupB.INSTANCE;
                group10.get();
                Boolean groupB = (Boolean) BoolPrefsB.value.getValue();
                return Boolean.valueOf(groupB.booleanValue());
            case 11:
                List keys11 = SettingsKeys.keys;
                BoolPrefsGroupI group11 = BoolPrefsGroupI.INSTANCE;
                group11.get();
                Boolean groupF = (Boolean) BoolPrefsF.value.getValue();
                return Boolean.valueOf(groupF.booleanValue());
            case 12:
                List keys12 = SettingsKeys.keys;
                PrefsGroupB group12 = PrefsGroupB.INSTANCE;
                group12.get();
                Long prefsLong = (Long) LongPrefs.value.getValue();
                return Integer.valueOf((int) prefsLong.longValue());
            case 13:
                List keys13 = SettingsKeys.keys;
                BoolPrefsGroupK group13 = BoolPrefsGroupK.INSTANCE;
                group13.get();
                Boolean groupL = (Boolean) BoolPrefsL.value.getValue();
                return Boolean.valueOf(groupL.booleanValue());
            case 14:
                List keys14 = SettingsKeys.keys;
                BoolPrefsGroupD group14 = BoolPrefsGroupD.INSTANCE;
                group14.get();
                Boolean groupD = (Boolean) BoolPrefsD.value.getValue();
                return Boolean.valueOf(groupD.booleanValue());
            case 15:
                List keys15 = SettingsKeys.keys;
                CodecHolder group15 = CodecHolder.INSTANCE;
                group15.get();
                Boolean sgtmService = (Boolean) MeasurementFlags.SGTM_SERVICE.getValue();
                return Boolean.valueOf(sgtmService.booleanValue());
            case 16:
                List keys16 = SettingsKeys.keys;
                BoolPrefsGroupE group16 = BoolPrefsGroupE.INSTANCE;
                group16.get();
                Boolean groupE = (Boolean) BoolPrefsE.value.getValue();
                return Boolean.valueOf(groupE.booleanValue());
            case 17:
                List keys17 = SettingsKeys.keys;
                ProviderHolder group17 = ProviderHolder.INSTANCE;
                group17.get();
                Boolean prefsU = (Boolean) BoolPrefsU.value.getValue();
                return Boolean.valueOf(prefsU.booleanValue());
            case 18:
                List keys18 = SettingsKeys.keys;
                BoolPrefsGroupR group18 = BoolPrefsGroupR.INSTANCE;
                group18.get();
                Boolean prefsT = (Boolean) BoolPrefsT.value.getValue();
                return Boolean.valueOf(prefsT.booleanValue());
            case 19:
                List keys19 = SettingsKeys.keys;
                BoolPrefsGroupG group19 = BoolPrefsGroupG.INSTANCE;
                group19.get();
                Boolean groupC = (Boolean) BoolPrefsC.value.getValue();
                return Boolean.valueOf(groupC.booleanValue());
            case 20:
                List keys20 = SettingsKeys.keys;
                // Kinds 20, 22 and 23 share BoolPrefsGroupH and differ only in which of its three
                // flags they read.
                BoolPrefsGroupH group20 = BoolPrefsGroupH.INSTANCE;
                group20.get();
                Boolean enabled = (Boolean) BoolPrefsH.enabled.getValue();
                return Boolean.valueOf(enabled.booleanValue());
            case 21:
                List keys21 = SettingsKeys.keys;
                BoolPrefsGroupN group21 = BoolPrefsGroupN.INSTANCE;
                group21.get();
                Boolean prefsR = (Boolean) BoolPrefsR.value.getValue();
                return Boolean.valueOf(prefsR.booleanValue());
            case 22:
                List keys22 = SettingsKeys.keys;
                BoolPrefsGroupH group22 = BoolPrefsGroupH.INSTANCE;
                group22.get();
                Boolean previewEnabled = (Boolean) BoolPrefsH.previewEnabled.getValue();
                return Boolean.valueOf(previewEnabled.booleanValue());
            case 23:
                List keys23 = SettingsKeys.keys;
                BoolPrefsGroupH group23 = BoolPrefsGroupH.INSTANCE;
                group23.get();
                Boolean debugEnabled = (Boolean) BoolPrefsH.debugEnabled.getValue();
                return Boolean.valueOf(debugEnabled.booleanValue());
            // Reached by kind 24 and by any unlisted kind, including 26 from the marker
            // constructor.
            default:
                List keys24 = SettingsKeys.keys;
                BoolPrefsGroupO group24 = BoolPrefsGroupO.INSTANCE;
                group24.get();
                Boolean groupO = (Boolean) BoolPrefsO.value.getValue();
                return Boolean.valueOf(groupO.booleanValue());
        }
    }

    @Override 
    public float getSpacing() {
        // No gap is added between children; arrange likewise places them back to back.
        return 0.0F;
    }

    @Override 
    public LocaleSettings getSettings() {
        Locale currentLocale = Locale.getDefault();
        LocaleKey localeKey = new LocaleKey(currentLocale);
        List localeObjects = MathUtils.listOf(localeKey);
        return new LocaleSettings(localeObjects);
    }

    @Override 
    public Locale getLocaleFor(String arg) {
        // forLanguageTag does not throw on bad input. An ill-formed tag such as "en_US" parses to
        // the root locale, whose tag is "und", so the error is logged but that undetermined locale
        // is still returned.
        Locale locale = Locale.forLanguageTag(arg);
        String lang = locale.toLanguageTag();
        if (Comparisons.areEqual(lang, "und")) {
            Log.e("Locale", "The language tag " + arg + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'.");
        }
        return locale;
    }

    /**
     * Sums the sizes, then starts at totalSize minus that sum and places each child right after
     * the previous one. For totalSize 100 and sizes [20, 30], the start is 50 and outPositions
     * becomes [50, 70]. When the sizes overflow the space, e.g. [60, 60], the start is negative
     * and the positions are [-20, 40]. The layout direction source is never read, and outPositions
     * must be at least as long as sizes.
     */
    @Override 
    public void arrange(int totalSize, LayoutDirectionSource source, int[] sizes, int[] outPositions) {
        // Packs all children against the end of the available space.
        int sum = 0;
        int length = sizes.length;
        for (int i = 0; i < length; i++) {
            sum += sizes[i];
        }
        // Holds the leading gap first, then the running position of the next child.
        int spacePerWeight = totalSize - sum;
        int length2 = sizes.length;
        for (int i = 0; i < length2; i++) {
            outPositions[i] = spacePerWeight;
            spacePerWeight += sizes[i];
        }
    }

    @Override 
    public String toString() {
        // Only kind 29 has a custom name; the shared constants (0 to 24) and the marker
        // constructor (26) print via Object.toString.
        switch (this.kind) {
            case 29:
                return "Arrangement#Bottom";
            default:
                return super.toString();
        }
    }
}
