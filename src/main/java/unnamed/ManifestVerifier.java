package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Checks an update manifest envelope {"keyId", "payload" (base64 JSON), "signature" (base64 ECDSA/SHA-256)}
 * against the pinned update-signing keys (AppUtils.loadPinnedKey) and the payload's expiry.
 */
public final class ManifestVerifier {
    private static ManifestVerifier instance;
    private final PinnedKeyStore keys;

    private ManifestVerifier(PinnedKeyStore keys) {
        this.keys = keys;
    }

    /**
     * Synchronized, so concurrent first calls share one instance and the pinned key is loaded
     * once.
     */
    public static synchronized ManifestVerifier getInstance() {
        if (instance == null) {
            // A null key store is kept as is, so every later verify call fails.
            instance = new ManifestVerifier(AppUtils.loadPinnedKey());
        }
        return instance;
    }

    public VerifiedEnvelope verify(long nowSeconds, byte[] bytes) throws ManifestVerificationException {
        if (bytes == null || keys == null) {
            throw new ManifestVerificationException("no manifest or no pinned key");
        }
        try {
            JSONObject envelope = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            String keyId = envelope.getString("keyId");
            // keyId selects the pinned key; an unpinned id fails before any payload decoding.
            PublicKey key = (PublicKey) keys.keys.get(keyId);
            if (key == null) {
                throw new ManifestVerificationException("unknown key " + keyId);
            }
            byte[] payload = Base64.getDecoder().decode(envelope.getString("payload"));
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(key);
            // The signature covers the decoded payload bytes, not their base64 text.
            signature.update(payload);
            if (!signature.verify(Base64.getDecoder().decode(envelope.getString("signature")))) {
                throw new ManifestVerificationException("bad signature");
            }
            // The payload is parsed only after the signature check passes.
            JSONObject m = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            // expiresAt is in seconds, like nowSeconds; a manifest expiring exactly now is still
            // accepted.
            if (m.getLong("expiresAt") < nowSeconds) {
                throw new ManifestVerificationException("expired");
            }
            JSONArray urls = m.getJSONArray("apkUrls");
            List<String> apkUrls = new ArrayList<>();
            for (int i = 0; i < urls.length(); i++) {
                apkUrls.add(urls.getString(i));
            }
            StringBuilder sha = new StringBuilder();
            // Lowercase hex SHA-256 of the signed payload, 64 characters long.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(payload)) {
                sha.append(String.format("%02x", b));
            }
            return new VerifiedEnvelope(keyId, m.getLong("sequence"), sha.toString(), new UpdateManifest(m.getString("packageName"),
                    m.getLong("versionCode"), m.getString("versionName"), m.getString("downloadPage"), m.getInt("minSdk"),
                    m.getLong("size"), m.getString("sha256"), apkUrls, m.optString("releaseNotes", "")));
        } catch (JSONException | IllegalArgumentException | GeneralSecurityException e) {
            // Malformed JSON, bad base64 and crypto errors all become one exception carrying only
            // the error's class name.
            throw new ManifestVerificationException(e.getClass().getSimpleName());
        }
    }
}
