/*
 * Encrypts a config-sync snapshot string under a password and wraps the result in a
 * self-describing JSON package, and reverses that. buildPackage draws a fresh salt and IV, derives
 * an AES key from the password with PBKDF2, seals the UTF-8 snapshot with AES-GCM, and
 * Base64-encodes all binary parts into the package. openPackage reads the same fields back,
 * derives the key again from the password and the stored salt and iteration count, and decrypts.
 * loadSavedPassword reads the password that ConfigSyncManager stores in the same shared
 * preferences, so the two classes must agree on the preferences name and key.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** Seals a config-sync snapshot with a password (PBKDF2 key, AES-GCM) into a JSON package, and opens such packages. */
public final class ConfigSyncExporter {
    /**
     * PBKDF2 rounds used for new packages; the count is written into each package, so changing it
     * does not break opening older ones.
     */
    private static final int ITERATIONS = 120000;

    private ConfigSyncExporter() {}

    /** The stored backup password, or null when none is saved. */
    public static String loadSavedPassword(Context context) {
        String password = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE).getString(ConfigSyncManager.KEY_PASSWORD, null);
        // An empty stored string counts the same as no password, so callers only need to check for
        // null.
        return password == null || password.isEmpty() ? null : password;
    }

    private static SecretKeySpec deriveKey(String password, byte[] salt, int iterations) throws Exception {
        // Derives a 256-bit key, so the cipher is AES-256; the same password, salt and count
        // always give the same key, and openPackage depends on that.
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, 256)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    /**
     * Every call draws a new random salt and IV, so two packages of the same snapshot with the
     * same password never match byte for byte. The 128-bit GCM tag is appended to the ciphertext
     * by doFinal and is stored with it in "data".
     */
    public static String buildPackage(String snapshot, String password) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt, ITERATIONS), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(snapshot.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps each Base64 value on one line; openPackage decodes them with the same
        // flag.
        return new JSONObject()
                .put("format", "config_sync_package")
                .put("version", 1)
                .put("iterations", ITERATIONS)
                .put("salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                .put("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                .put("data", Base64.encodeToString(sealed, Base64.NO_WRAP))
                .toString();
    }

    /** The snapshot inside a package; fails on a wrong password or a damaged package. */
    public static String openPackage(String pkg, String password) throws Exception {
        JSONObject json = new JSONObject(pkg);
        if (!"config_sync_package".equals(json.optString("format"))) {
            throw new IllegalArgumentException("Not a configuration sync package");
        }
        byte[] salt = Base64.decode(json.getString("salt"), Base64.NO_WRAP);
        byte[] iv = Base64.decode(json.getString("iv"), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A package without "iterations" is opened with the current ITERATIONS; the salt and IV
        // must be the ones sealed with the data, or the key and tag will not match.
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt, json.optInt("iterations", ITERATIONS)), new GCMParameterSpec(128, iv));
        // GCM checks the tag inside doFinal, so a wrong password or an altered "data", "iv" or
        // "salt" makes this throw instead of returning garbled text.
        return new String(cipher.doFinal(Base64.decode(json.getString("data"), Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
