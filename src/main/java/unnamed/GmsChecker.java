package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks that a package is signed with a trusted certificate. Google's release certificates are
 * not part of this build, so only test keys can match: with allowTestKeys a package signed like
 * the calling app (a debug build) passes.
 */
public final class GmsChecker {
    private GmsChecker() {}

    public static final Set<String> releaseCertificates = new HashSet<>();
    public static volatile Signature[] testSignatures;

    public static void verify(Context context) {
        // Loads the app's own signatures once; later calls return straight away.
        if (testSignatures != null) {
            return;
        }
        try {
            // 64 is PackageManager.GET_SIGNATURES, needed for signatures to be filled in.
            PackageInfo own = PackageManagerProvider.getInstance(context).getPackageInfo(64, context.getPackageName());
            testSignatures = own.signatures == null ? new Signature[0] : own.signatures;
        } catch (Exception e) {
            // On failure an empty array is kept, so no test key matches and the lookup is not
            // tried again.
            testSignatures = new Signature[0];
        }
    }

    public static boolean isValid(PackageInfo packageInfo, boolean allowTestKeys) {
        // Requires exactly one signer; packages with no signatures or several are rejected.
        if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return false;
        }
        Signature signature = packageInfo.signatures[0];
        if (releaseCertificates.contains(signature.toCharsString())) {
            return true;
        }
        // Read once into a local, because the volatile field can be set by another thread between
        // the check and the use.
        Signature[] test = testSignatures;
        return allowTestKeys && test != null && Arrays.asList(test).contains(signature);
    }
}
