package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParserException;

/** Client side of pairing with a host: both sides prove the PIN the user enters on the host. */
public final class PairingManager {
    private final NvHttpClient http;
    private final SecureRandom random = new SecureRandom();
    public X509Certificate pairedCert;

    public PairingManager(NvHttpClient http) {
        this.http = http;
    }

    /**
     * Pairs with the PIN that the user enters on the host; serverInfo is the host's current serverinfo.
     * Each side proves that it knows the PIN by hashing the salt, the PIN and its own certificate.
     */
    public PairingState pair(String serverInfo, String pin) throws IOException, XmlPullParserException {
        // A host that already reports PairStatus 1 skips the whole exchange.
        if ("1".equals(NvHttpClient.readElement(serverInfo, "PairStatus"))) {
            return PairingState.PAIRED;
        }
        // I/O and parse errors pass through unchanged. Anything else, such as a bad certificate or
        // bad hex, becomes an IOException.
        try {
            byte[] clientCert = http.crypto.getClientCertificate().getEncoded();
            // A new random 16-byte salt is made for each attempt, so proofs differ between
            // attempts.
            byte[] salt = randomBytes(16);
            byte[] pinBytes = pin.getBytes(StandardCharsets.UTF_8);
            // The client's proof is SHA-256 over salt, PIN and client certificate, in that order.
            // The host hashes the same order with its own certificate.
            String reply = http.request("pair", "devicename=" + URLEncoder.encode(http.deviceName, "UTF-8")
                    + "&salt=" + hex(salt) + "&clientcert=" + hex(clientCert) + "&proof=" + hex(sha256(salt, pinBytes, clientCert)), true);
            if (!"1".equals(NvHttpClient.readElement(reply, "paired"))) {
                String reason = NvHttpClient.readElement(reply, "reason");
                // "busy" maps to ALREADY_IN_PROGRESS and "pin" to PIN_WRONG. Any other or missing
                // reason gives FAILED.
                return "busy".equals(reason) ? PairingState.ALREADY_IN_PROGRESS : "pin".equals(reason) ? PairingState.PIN_WRONG : PairingState.FAILED;
            }
            byte[] hostCert = unhex(NvHttpClient.readElement(reply, "plaincert"));
            String proof = NvHttpClient.readElement(reply, "proof");
            // The host must prove the same salt and PIN over its own certificate. A missing or
            // mismatching proof unpairs and reports a wrong PIN.
            if (proof == null || !Arrays.equals(unhex(proof), sha256(salt, pinBytes, hostCert))) {
                unpair();
                return PairingState.PIN_WRONG;
            }
            // The host certificate is kept only after the host proved the PIN.
            pairedCert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(hostCert));
            return PairingState.PAIRED;
        } catch (IOException | XmlPullParserException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Pairing failed: " + e.getMessage(), e);
        }
    }

    public void unpair() throws IOException {
        http.request("unpair", "", true);
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /**
     * The parts are hashed as one concatenation, in argument order.
     */
    private static byte[] sha256(byte[]... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (byte[] p : parts) {
            md.update(p);
        }
        return md.digest();
    }

    /**
     * This writes lowercase hex, two digits per byte, so {0x0A, -1} gives "0aff".
     */
    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        }
        return sb.toString();
    }

    /**
     * This reads two characters per byte, giving length / 2 bytes. "0aff" gives {10, -1}.
     */
    static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
