package unnamed;

import java.util.Locale;

/** The Windows display scale can be read and set only on a CyberBase host running Windows. */
public final class WindowsScaleSupport {
    private WindowsScaleSupport() {}

    public static boolean isSupported(ProfileType profileType, String hostPlatform) {
        // A null platform is unsupported. The ROOT-locale lowercase makes "Windows 11" match
        // whatever the device language.
        return profileType == ProfileType.CYBER_BASE && hostPlatform != null
                && hostPlatform.toLowerCase(Locale.ROOT).startsWith("windows");
    }
}
